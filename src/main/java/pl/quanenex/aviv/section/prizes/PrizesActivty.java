/*
 * Shows the prizes of one category's active game in a pager used as endless, and starts a play
 * attempt for the prize on screen. onCreate reads the category, wires the play button and a
 * one-time tutorial overlay, and requests the game by the category's active game id, with this
 * activity as the listener. onRequestSuccess fills the pager and shows the game's status, cost,
 * time left or progress, and best score. The adapter gets this activity as its
 * OnShowPrevNextMedia, whose two methods move the pager one page, and each page position maps to a
 * prize by taking it modulo the prize count.
 */
package pl.quanenex.aviv.section.prizes;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.prizes.adapter.PrizesFragmentAdapter;
import pl.quanenex.aviv.section.prizes.download.PrizeGameRequest;
import pl.quanenex.aviv.section.prizes.logic.CanPlayAsync;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.OnShowPrevNextMedia;
import pl.quanenex.aviv.utils.TimeUtils;
import pl.quanenex.aviv.utils.TutorialUtil;

/**
 * The prizes of a category's active game, one page each, and the button to play for the one shown.
 */
public class PrizesActivty extends AvivActivity implements RequestListener<Game>, OnShowPrevNextMedia {
    /**
     * Bundle key under which the launcher puts the CategoriesMenu parcelable that getExtras reads.
     */
    public static final String CATEGORY_KEY = "prize_activity_category_key";

    private CategoriesMenu category;
    /**
     * Null until the request succeeds; onClick ignores the play button while it is null.
     */
    private Game game;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prizes);
        showHeaderBackButton();
        viewPager = (ViewPager) findViewById(R.id.prizes_view_pager);
        ((TextView) findViewById(R.id.car_info_name)).setText(category.getName());
        findViewById(R.id.play_button).setOnClickListener(this);
        View tutorial = findViewById(R.id.tutorial_2);
        tutorial.setOnClickListener(this);
        // The overlay shows only until the user first dismisses it, which onClick records.
        if (!TutorialUtil.tutorialWasShown(this, TutorialUtil.Tutorial.TUTORIAL_2)) {
            tutorial.setVisibility(View.VISIBLE);
        }
        showProgressBar(true);
        spiceManager.execute(new PrizeGameRequest(this, category.getActiveGameId()), this);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        category = bundle.getParcelable(CATEGORY_KEY);
    }

    @Override
    public void onStart() {
        super.onStart();
        showCoinsInHeader(true);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        showProgressBar(false);
    }

    @Override
    public void onRequestSuccess(Game result) {
        showProgressBar(false);
        game = result;
        viewPager.setAdapter(new PrizesFragmentAdapter(getSupportFragmentManager(), game, this));
        int prizeCount = game.getPrizes().size();
        if (prizeCount > 1) {
            // Starts at a multiple of the prize count so position modulo count is 0, the first
            // prize: with 3 prizes, MAX_VALUE / 2 / 3 * 3 is 1073741823. A single prize stays at
            // position 0.
            viewPager.setCurrentItem(Integer.MAX_VALUE / 2 / prizeCount * prizeCount);
        }
        ((TextView) findViewById(R.id.game_status)).setText(game.getStatus().name());
        ((TextView) findViewById(R.id.credits_to_play)).setText(getString(R.string.credits_to_play, game.getCreditsNeededToPlay()));
        TextView progress = (TextView) findViewById(R.id.game_progress_tv);
        if (game.getDateOfFinish() != null) {
            progress.setText(TimeUtils.getFormatedTimeToGameOver(game.getDateToFinishMilis()));
        } else {
            // Without a finish date the progress shows as a whole percent, truncated: 0.456 gives
            // "45 %".
            progress.setText((int) (game.getProgress() * 100.0) + " %");
        }
        if (game.getBestScore() != null) {
            ((TextView) findViewById(R.id.best_score)).setText(getString(R.string.best_time, game.getFormatedBestScore()));
        }
    }

    @Override
    public void onShowPreviousMedia() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
    }

    @Override
    public void onShowNextMedia() {
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.play_button:
                if (game != null) {
                    // Maps the endless position back to a prize: with 3 prizes, position
                    // 1073741825 picks index 2.
                    new CanPlayAsync(this, game, game.getPrizes().get(viewPager.getCurrentItem() % game.getPrizes().size())).executeXplat();
                }
                break;
            case R.id.tutorial_2:
                v.setVisibility(View.GONE);
                TutorialUtil.saveTutorialWasShown(this, TutorialUtil.Tutorial.TUTORIAL_2);
                break;
            default:
                super.onClick(v);
        }
    }
}
