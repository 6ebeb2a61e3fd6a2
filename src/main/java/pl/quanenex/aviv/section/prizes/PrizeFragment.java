/*
 * Shows one prize. getNewInstance puts the prize and the total prize count into the arguments,
 * getExtras reads them back, and registerViews fills in the name, description and main image and
 * sets up the two arrows. Arrow clicks go to the OnShowPrevNextMedia callback, which is kept only
 * in a field set by getNewInstance and not in the arguments.
 */
package pl.quanenex.aviv.section.prizes;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.section.prizes.logic.OnShowPrevNextMedia;
import pl.quanenex.aviv.section.prizes.logic.Prize;

/**
 * One prize of the game: its name, description and main image, with arrows to the other prizes.
 */
public class PrizeFragment extends AvivBaseFragment implements View.OnClickListener {
    private static final String PRIZE_BUNDLE_KEY = "prize_bundle_key";
    private static final String PRIZE_COUNT_BUNDLE_KEY = "prize_count_bundle_key";

    private Prize prize;
    private int prizeCount;
    private OnShowPrevNextMedia callback;

    public static PrizeFragment getNewInstance(Prize prize, OnShowPrevNextMedia callback, int prizeCount) {
        PrizeFragment fragment = new PrizeFragment();
        Bundle bundle = new Bundle();
        // The prize travels as a Parcelable so it can be stored in the arguments Bundle.
        bundle.putParcelable(PRIZE_BUNDLE_KEY, prize);
        bundle.putInt(PRIZE_COUNT_BUNDLE_KEY, prizeCount);
        fragment.setArguments(bundle);
        fragment.callback = callback;
        return fragment;
    }

    @Override
    protected void getExtras(Bundle extras) {
        prize = extras.getParcelable(PRIZE_BUNDLE_KEY);
        prizeCount = extras.getInt(PRIZE_COUNT_BUNDLE_KEY);
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_prize;
    }

    @Override
    protected void registerViews(View layout) {
        ((TextView) layout.findViewById(R.id.prize_name)).setText(prize.getName());
        ((TextView) layout.findViewById(R.id.prize_desc)).setText(prize.getDescription());
        // Without main media, the image view keeps what the layout gives it.
        if (prize.getMainMedia() != null) {
            Glide.with(this).load(prize.getMainMedia().getMediaSource()).crossFade()
                    .into((ImageView) layout.findViewById(R.id.image_view));
        }
        // The arrows show only when there is more than one prize; e.g. a count of 1 hides both.
        int arrowsVisibility = prizeCount > 1 ? View.VISIBLE : View.GONE;
        for (int arrowId : new int[]{R.id.previous_prize, R.id.next_prize}) {
            View arrow = layout.findViewById(arrowId);
            arrow.setVisibility(arrowsVisibility);
            arrow.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.previous_prize) {
            callback.onShowPreviousMedia();
        } else {
            callback.onShowNextMedia();
        }
    }
}
