/*
 * Shows the result screen after a game round. The extras supply a ScoreBoard, the Game and the
 * Prize, and onCreate uses them to fill two score rows, the pursuit time and a winner header.
 * isUserWinner decides what goes in each row. A winning player sees themself on top and the former
 * leader below; any other player sees the leader on top and themself below. Share sends a link
 * built from the board's share key, and play again starts CanPlayAsync with the same game and
 * prize.
 */
package pl.quanenex.aviv.section.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.prizes.logic.CanPlayAsync;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.Prize;
import pl.quanenex.aviv.utils.TimeUtils;
import pl.quanenex.aviv.web_socket.model.Leader;
import pl.quanenex.aviv.web_socket.model.ScoreBoard;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class GameScoreBoardActivity extends AvivActivity {
    /**
     * Bundle keys that callers must use when starting this screen; getExtras reads each one only
     * if it is present, so a missing key leaves its field null.
     */
    public static final String GAME_SCORE_BOARD_BUNDLE_KEY = "score_board_key";
    public static final String GAME_BUNDLE_KEY = "game_key";
    public static final String PRIZE_BUNDLE_KEY = "price_key";
    @BindView(R.id.current_leader_name_tv)
    FontableTextView currentLeaderNameTv;
    @BindView(R.id.current_leader_time_tv)
    FontableTextView currentLeaderTimeTv;
    @BindView(R.id.current_leader_attempts_tv)
    FontableTextView currentLeaderAttemptsTv;
    @BindView(R.id.player_name_tv)
    FontableTextView playerNameTv;
    @BindView(R.id.player_time_tv)
    FontableTextView playerTimeTv;
    @BindView(R.id.player_attempts_tv)
    FontableTextView playerAttemptsTv;
    @BindView(R.id.play_again)
    FontableTextView playAgain;
    @BindView(R.id.share)
    Button share;
    @BindView(R.id.pursuit_time_tv)
    FontableTextView pursuitTv;
    @BindView(R.id.score_board_header_text)
    FontableTextView scoreBoardHeaderText;
    @BindView(R.id.score_board_under_header_text)
    FontableTextView scoreBoardUnderHeaderText;
    @BindView(R.id.current_leader_container)
    LinearLayout currentLeaderContainer;
    @BindView(R.id.current_time)
    FontableTextView currentTime;
    @BindView(R.id.best_time_container)
    View bestTimeContainer;
    @BindView(R.id.pursuit_container)
    View pursuitContainer;
    /**
     * Filled by getExtras and read by every fill method; isUserWinner also needs the board's
     * current player to be non-null.
     */
    private ScoreBoard scoreBoard;
    private Game game;
    private Prize prize;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_board);

        ButterKnife.bind(this);
        // With no score board the fill steps are skipped and the layout keeps its inflated text;
        // setPursuit also reads game, so both extras are needed together.
        if (scoreBoard != null) {
            setLeader();
            setSecondLeader();
            setPursuit();
            setWinnerView();
        }
    }

    private void setLeader() {
        Leader currentLeader = null;
        // A winning player fills the top row with their own entry; otherwise the board's leader
        // goes there.
        if (isUserWinner()){
            currentLeader = scoreBoard.getCurrentPlayer();
        } else {
            currentLeader = scoreBoard.getLeader();
        }
        if (currentLeader != null) {
            currentLeaderNameTv.setText(getString(R.string.current_leader) + "\n" + currentLeader.getName());
            currentLeaderTimeTv.setText(TimeUtils.convertMilisToTimeFormat(currentLeader.getBestTime()));
            currentLeaderAttemptsTv.setText("" + currentLeader.getAttempts());
            // The score of this round is shown whenever the top-row entry exists, whichever entry
            // that is.
            currentTime.setText(TimeUtils.convertMilisToTimeFormat(scoreBoard.getScore()));
        }
    }

    @OnClick(R.id.share)
    public void shareAction() {
        if (scoreBoard != null) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            // Example: with share key abc, the shared text is the simple_api_url string followed
            // by share?key=abc.
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.simple_api_url) + "share?key=" + scoreBoard.getShareKey());
            sendIntent.setType("text/plain");
            startActivity(sendIntent);
        }
    }

    @OnClick(R.id.play_again)
    public void playAgain() {
        // Reuses the game and prize received in the extras, so the replay is for the same prize.
        CanPlayAsync canPlayAsync = new CanPlayAsync(this, game, prize);
        canPlayAsync.setFinishAfterDownload(true);
        canPlayAsync.execute();
    }

    @Override
    @OnClick(R.id.main_back_button)
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void setSecondLeader() {

        String playerLabelText = null;
        // The second row mirrors setLeader: a winner sees the former leader here, and any other
        // player sees their own entry.
        if (isUserWinner()){
            playerLabelText = getString(R.string.former_leader);
        } else {
            playerLabelText = getString(R.string.player);
        }

        Leader formerLeader = null;
        if (isUserWinner()) {
            formerLeader = scoreBoard.getFormerLeader();
        } else {
            formerLeader =scoreBoard.getCurrentPlayer();
        }

        if (formerLeader != null) {
            playerNameTv.setText(playerLabelText + "\n" + formerLeader.getName());
            playerTimeTv.setText(TimeUtils.convertMilisToTimeFormat(formerLeader.getBestTime()));
            playerAttemptsTv.setText("" + formerLeader.getAttempts());
        } else {
            bestTimeContainer.setVisibility(View.GONE);
        }
    }

    private void setWinnerView() {
        if (isUserWinner()) {
            // Only the top row background and the header texts change; for a non-winner the header
            // stays as laid out.
            currentLeaderContainer.setBackgroundResource(R.color.yellow);
            scoreBoardHeaderText.setText(R.string.yes_title);
            scoreBoardUnderHeaderText.setText(R.string.you_have_best_time);
        }
    }

    private void setPursuit() {
        // Shown only when the game has a best score and the current player has a best time;
        // otherwise the pursuit text stays as laid out.
        if (game.getBestScore() != null && scoreBoard.getCurrentPlayer().getBestTime() != null) {

            int pursuitDiff = scoreBoard.getPursuit();
            // A negative pursuit is drawn green and gets a leading minus, while zero or positive
            // keeps the default color and no sign. Example: a pursuit of -1500 gives "-" followed
            // by the formatted value of -1500.
            if (pursuitDiff < 0) {
                pursuitTv.setTextColor(getResources().getColor(R.color.green_time));
            }
            pursuitTv.setText((pursuitDiff < 0 ? "-" : "") + TimeUtils.convertMilisToTimeFormat(pursuitDiff));
        }

    }

    /**
     * Reads the current player's leader flag; all three row and header setters call it, so it is
     * evaluated several times per screen.
     */
    public boolean isUserWinner() {
        return scoreBoard.getCurrentPlayer().getIsLeader();
    }

    @Override
    protected void getExtras(Bundle extras) {
        if (extras.containsKey(GAME_SCORE_BOARD_BUNDLE_KEY)) {
            scoreBoard = extras.getParcelable(GAME_SCORE_BOARD_BUNDLE_KEY);
        }

        if (extras.containsKey(GAME_BUNDLE_KEY)) {
            game = extras.getParcelable(GAME_BUNDLE_KEY);
        }

        if (extras.containsKey(PRIZE_BUNDLE_KEY)) {
            prize = extras.getParcelable(PRIZE_BUNDLE_KEY);
        }
    }

}
