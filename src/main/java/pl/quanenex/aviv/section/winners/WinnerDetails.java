/*
 * Shows one prize winner's avatar, prize image, prize name, full name and quote. getExtras reads
 * the WinnerItem that the list screen parceled under WINNER_DETAILS_BUNDLE, and onCreate fills the
 * bound views from it.
 */
package pl.quanenex.aviv.section.winners;

import android.os.Bundle;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.winners.model.WinnerItem;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class WinnerDetails extends AvivActivity {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.prize_name)
    FontableTextView prizeName;
    @BindView(R.id.avatar_image)
    ImageView avatarImage;
    @BindView(R.id.prize_winner_name)
    FontableTextView prizeWinnerName;
    @BindView(R.id.prize_desc)
    FontableTextView prizeDesc;
    /**
     * Shared key: the list screen writes the item under it, and getExtras reads it back.
     */
    public static final String WINNER_DETAILS_BUNDLE = "winner_details_bundle";

    WinnerItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winner_details);
        ButterKnife.bind(this);
        showHeaderBackButton();

        // item is set only if getExtras ran before this point and the key was present; otherwise
        // the views keep their layout contents.
        if (item != null) {
            Glide.with(this).load(item.getAvatar()).crossFade().into(avatarImage);
            Glide.with(this).load(item.getMedia().getMediaSource()).crossFade().into(imageView);
            prizeName.setText(item.getPrizeName());
            // First and last name are joined with one space; a null part prints as the text null.
            prizeWinnerName.setText(String.format("%s %s", item.getFirstName(), item.getLastName()));
            prizeDesc.setText(item.getQuote());
        }

    }

    @Override
    protected void getExtras(Bundle extras) {
        if (extras.containsKey(WINNER_DETAILS_BUNDLE)) {
            item = extras.getParcelable(WINNER_DETAILS_BUNDLE);
        }
    }
}
