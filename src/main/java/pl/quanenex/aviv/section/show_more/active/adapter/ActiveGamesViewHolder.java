/*
 * Binds one GameItem to a row of the active-games list and lets the user start that game.
 * bindValues fills in the prize image and name, the progress bar and percent, the attempt count,
 * the winner, best and pursuit times, and shows or hides two detail containers based on the
 * progress. It also stores the item, so the play-now tap can build a Game and a Prize from it and
 * run CanPlayAsync against the activity.
 */
package pl.quanenex.aviv.section.show_more.active.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.prizes.logic.CanPlayAsync;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.Prize;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.aviv.section.show_more.model.UserSessionPrize;
import pl.quanenex.commons.widget.holder.BaseViewHolder;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class ActiveGamesViewHolder extends BaseViewHolder<GameItem> {

    @BindView(R.id.expandable_toggle_button)
    RelativeLayout expandableToggleButton;

    @BindView(R.id.text)
    TextView text;

    @BindView(R.id.image)
    ImageView image;

    @BindView(R.id.game_image_text)
    FontableTextView gameImageText;

    @BindView(R.id.play_now)
    FontableTextView playNow;

    @BindView(R.id.game_progress)
    ProgressBar gameProgress;

    @BindView(R.id.game_progress_tv)
    FontableTextView gameProgressTv;

    @BindView(R.id.attempts_count_tv)
    FontableTextView attemptsCountTv;

    @BindView(R.id.time_to_beat_tv)
    FontableTextView timeToBeatTv;

    @BindView(R.id.your_best_time_tv)
    FontableTextView yourBestTimeTv;

    @BindView(R.id.pursuit_tv)
    FontableTextView pursuitTv;

    @BindView(R.id.expandable)
    RelativeLayout expandable;

    AvivActivity activity;

    @BindView(R.id.time_to_beat_container)
    View timeToBeatContainer;

    @BindView(R.id.pursuit_container)
    View pursuitContainer;

    /**
     * Last item passed to bindValues; the play button reads it, so a reused row always plays its
     * current game.
     */
    GameItem item;

    public ActiveGamesViewHolder(AvivActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int itemLayoutId() {
        return R.layout.single_active_game_item;
    }

    @Override
    public void bindValues(GameItem item) {
        this.item = item;
        UserSessionPrize prize = item.getUserSessionPrize();

        // Image and both name labels are set when the prize has main media; otherwise they are
        // cleared, so a reused row shows nothing of an earlier bind.
        if(prize != null && prize.getMainMedia() != null) {
            Glide.with(context).load(prize.getMainMedia().getMediaSource()).crossFade().into(image);
            gameImageText.setText(prize.getName());
            text.setText(prize.getName());
        } else {
            Glide.clear(image);
            gameImageText.setText(null);
            text.setText(null);
        }

        // Multiplies the progress by 100 and truncates it toward zero through the int cast: 0.834
        // gives 83, and 0.999 gives 99, not 100.
        int progressProcent = (int)(item.getProgress() * 100.0);

        timeToBeatTv.setText(item.formatedWinnerTime());

        gameProgress.setProgress(progressProcent);
        // The maximum is fixed at 100 so the bar and the percent label show the same value.
        gameProgress.setMax(100);
        gameProgressTv.setText(progressProcent + "%");
        yourBestTimeTv.setText(item.formatedYourBestTime());
        // Concatenating with an empty string passes a String, because setText(int) would treat the
        // count as a resource id.
        attemptsCountTv.setText("" + item.getCountOfSpending());

        // Strictly greater than 80: a progress of 80 hides both containers, while 81 shows them.
        boolean showBestTime = progressProcent > 80;
        timeToBeatContainer.setVisibility(showBestTime ? View.VISIBLE : View.GONE);
        // This expression gives the same result as the line above, so both containers always share
        // one visibility.
        pursuitContainer.setVisibility(!showBestTime ? View.GONE : View.VISIBLE);

        // A positive pursuit time is drawn in red; zero or negative is drawn in green.
        if (item.getPursuitTime() > 0){
            pursuitTv.setTextColor(getColor(R.color.red));
        } else {
            pursuitTv.setTextColor(getColor(R.color.green_time));
        }

        pursuitTv.setText(item.getFormatedPursuit());
    }

    /**
     * Builds the game and prize from the bound item and starts the async play check; an item
     * without a user session prize has no prize to play for, so the tap does nothing.
     */
    @OnClick(R.id.play_now)
    public void onPlayButtonClick() {
        if (item.getUserSessionPrize() == null) {
            return;
        }
        Game game = new Game();
        game.setId(item.getId());

        game.setBestScore(item.getBestScore());
        game.setProgress(item.getProgress());
        game.setCreditsNeededToPlay(item.getCreditsNeededToPlay());
        game.setMaxGameTimeInMillis(item.getMaxGameTimeInMillis());

        Prize prize = new Prize();
        prize.setId(item.getUserSessionPrize().getId());

        CanPlayAsync canPlayAsync = new CanPlayAsync(activity, game, prize);
        canPlayAsync.execute();
    }
}
