/*
 * Runs one round of the memory-card game: downloads the game package, lays out the board, plays an
 * intro, and exchanges card picks with the server over a web socket. onCreate starts
 * DownloadZipAsync only when getExtras has supplied both game and prize. onFinish sizes and fills
 * the grid, and once the intro ends the game starts either at once or after the tutorial overlay
 * is closed. Each touch turns a card face up, and every second touch sends the pair to the server
 * and blocks input until onServerAnswer hides the pair or flips it back. The socket is open
 * between onResume and onPause, and a disconnect before onGameFinish shows a dialog that closes
 * the screen.
 */
package pl.quanenex.aviv.section.game;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.dialog.CancelGameDialog;
import pl.quanenex.aviv.section.game.logic.DownloadZipAsync;
import pl.quanenex.aviv.section.game.logic.GameActivityAdapter;
import pl.quanenex.aviv.section.game.logic.GameConfiguration;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.Prize;
import pl.quanenex.aviv.utils.TimeUtils;
import pl.quanenex.aviv.utils.TutorialUtil;
import pl.quanenex.aviv.web_socket.WebSocketClientHelper;
import pl.quanenex.aviv.web_socket.model.GameAnswer;
import pl.quanenex.aviv.web_socket.model.GameFinish;
import pl.quanenex.aviv.web_socket.model.ScoreBoard;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class GameActivity extends AvivActivity implements DownloadZipAsync.DownloadZipProgressListener, WebSocketClientHelper.Listener, GameActivityAdapter.SuperFastOnTouchDetect {

    /**
     * How long, in milliseconds, a mismatched pair stays face up before delayFlipBack covers it
     * again.
     */
    public static final int FLIP_BACK_DELAY_MILIS = 200;
    public static final String GAME_BUNDLE_KEY = "game_bundle_key";
    public static final String PRIZE_BUNDLE_KEY = "price_bundle_key";
    public static final String TAG = "GameActivity";

    @BindView(R.id.game_progress)
    ProgressBar gameProgress;

    @BindView(R.id.downloading_container)
    RelativeLayout downloadingContainer;

    @BindView(R.id.counting_down_container)
    LinearLayout countingDownContainer;

    @BindView(R.id.game_please_wait_tv)
    FontableTextView gamePleaseWait;

    @BindView(R.id.game_go_tv)
    FontableTextView gameGoTv;

    @BindView(R.id.memory_grid_view)
    GridView memoryGridView;

    @BindView(R.id.your_time_tv)
    FontableTextView yourTimeTv;

    @BindView(R.id.pursuit_tv)
    FontableTextView pursuitTv;

    @BindView(R.id.pursuit_container)
    View pursuitContainer;

    @BindView(R.id.timer_container)
    LinearLayout timerContainer;

    @BindView(R.id.tutorial_3)
    View tutorial3;

    private DownloadZipAsync async;
    private Game currentGame;
    /**
     * 0-based grid position of the last accepted pick; null when no pick is waiting for its
     * partner.
     */
    private Integer selectedMemoryCard;
    private WebSocketClientHelper webSocketClientHelper;
    private Prize prize;
    private GameAnimationUtils animationUtils;
    /**
     * Copied from the game's best score in getExtras; updateTime leaves the labels untouched while
     * this is null.
     */
    private Integer bestTime;
    /**
     * The view of the last accepted pick, so touching the same card twice does not count as a
     * pair.
     */
    private View lastSelectedView;


    /**
     * Runs when the grid finishes fading in. If the third tutorial was already shown, the game
     * starts immediately; otherwise the overlay appears and hideTutorial starts the game.
     */
    GameAnimationUtils.GameAnimationListener listener = new GameAnimationUtils.GameAnimationListener() {
        @Override
        public void onFinishAnimation() {
            if (TutorialUtil.tutorialWasShown(GameActivity.this, TutorialUtil.Tutorial.TUTORIAL_3)) {
                webSocketClientHelper.startGame();
            } else {
                tutorial3.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * False from the moment a pair is sent until the server's verdict has been applied on the
     * board; onTouchElement ignores touches while it is false.
     */
    private boolean isAnswerRecived = true;
    /**
     * Set by onGameFinish so that a disconnect after the game has finished does not show the
     * disconnected dialog.
     */
    private boolean gameEnded = false;
    /**
     * 0-based positions of matched cards that were hidden; later touches on them are ignored.
     */
    private List<Integer> flipBackCards = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_game);

        // Keeps the display awake through the download, the intro and play.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);

        animationUtils = new GameAnimationUtils(this);

        webSocketClientHelper = new WebSocketClientHelper(this, this);

        // Without both extras no download starts, so onFinish never runs and the board stays
        // empty.
        if (currentGame != null && prize != null) {
            // Shows the pursuit row only when the game allows showing the leader's time.
            pursuitContainer.setVisibility(currentGame.canShowLeaderTime() ? View.VISIBLE : View.GONE);

            webSocketClientHelper.setMaxGameTimeInMilis(currentGame.getMaxGameTimeInMillis());
            async = new DownloadZipAsync(GameActivity.this, currentGame.getId(), prize.getId());

            async.setListener(this);

            //Set max progress for progress bar
            gameProgress.setMax(DownloadZipAsync.MAX_PROGRESS);

            async.execute();
        }
    }

    @Override
    protected void getExtras(Bundle extra) {
        if (extra.containsKey(GAME_BUNDLE_KEY)) {
            currentGame = extra.getParcelable(GAME_BUNDLE_KEY);
            // The best score is kept separately so updateTime can compute the gap on every tick.
            bestTime = currentGame.getBestScore();
        }
        if (extra.containsKey(PRIZE_BUNDLE_KEY)) {
            prize = extra.getParcelable(PRIZE_BUNDLE_KEY);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with disconnectWebSocket in onPause, so the socket is open only while the
        // activity is in the foreground.
        webSocketClientHelper.connectWebSocket();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webSocketClientHelper.disconnectWebSocket();
    }

    /**
     * Timeline of the intro: the countdown children start one second apart, the download views
     * fade out immediately, the go label appears at 4000 ms, the countdown fades out at 4000 ms,
     * and the grid fades in from 4500 ms to about 5000 ms, when listener fires.
     */
    public void playAnimation() {
        animationUtils.showCountDownAnimation(countingDownContainer);

        animationUtils.hideViewWithAnimation(downloadingContainer);
        animationUtils.hideViewWithAnimation(gamePleaseWait);

        animationUtils.showFadeInAndOutAnimation(gameGoTv, 4000);

        animationUtils.hideViewWithAnimation(countingDownContainer, 4000);

        animationUtils.showViewWithAnimation(memoryGridView,
                4500, listener);
    }

    @Override
    public void onProgressUpdate(int progress) {
        gameProgress.setProgress(progress);
    }

    @Override
    public void onFinish(GameConfiguration gameConfiguration) {

        showCloseButton();

        // The activation key from the downloaded configuration must reach the socket helper before
        // the game is started.
        webSocketClientHelper.setActivationCode(gameConfiguration.getActivationKey());

        int stretchCount = 1;
        int rows = gameConfiguration.getMemoryBoard().getRows();
        int collumns = gameConfiguration.getMemoryBoard().getColumns();

        // The longer side sets both the stretch mode and the divisor. With 4 rows and 3 columns
        // the rows branch gives stretchCount 4; with 3 rows and 4 columns the columns branch also
        // gives 4. The else-if covers every remaining case, so stretchCount is always the larger
        // dimension.
        if (rows > collumns) {
            memoryGridView.setStretchMode(GridView.STRETCH_SPACING_UNIFORM);
            stretchCount = rows;
        } else if (rows == collumns || rows < collumns) {
            memoryGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            stretchCount = collumns;
        }

        // Example: a 1080 px wide grid with stretchCount 4 gives 270, and at density 3 the next
        // step subtracts 9, leaving 261 px per cell.
        int columnWidth = memoryGridView.getMeasuredWidth() / stretchCount;

        // Convert dp to px
        final float scale = getResources().getDisplayMetrics().density;
        // Subtracts 3 dp, converted to pixels with the display density; the compound assignment
        // truncates the float result back to an int.
        columnWidth -= 3 * scale;

        GameActivityAdapter adapter = new GameActivityAdapter(this, gameConfiguration.getImages(), columnWidth, this);
        memoryGridView.setAdapter(adapter);
        memoryGridView.setVisibility(View.VISIBLE);
        memoryGridView.setClickable(true);
        memoryGridView.setLayerType(GridView.LAYER_TYPE_SOFTWARE, null);

        //Set gameBoard collumns
        memoryGridView.setNumColumns(gameConfiguration.getMemoryBoard().getColumns());

        playAnimation();
    }

    /**
     * Clears the pending pick before handling the verdict, so the next touch starts a new pair.
     * isAnswerRecived returns to true only once the board is updated, which for a wrong pair means
     * after FLIP_BACK_DELAY_MILIS.
     */
    @Override
    public void onServerAnswer(GameAnswer answer) {
        selectedMemoryCard = null;
        lastSelectedView = null;
        if (!answer.getIsCorrect()) {
            delayFlipBack();
        } else {
            hideRightSelected();
        }
    }

    private void hideRightSelected() {
        // The helper stores the last pair as the 1-based indexes that were sent; subtracting one
        // turns them back into grid positions.
        int firstLastSelected = webSocketClientHelper.getFirstLastSelected() - 1;
        int secoundLastSelected = webSocketClientHelper.getSecondLastSelected() - 1;

        flipBackCards.add(firstLastSelected);
        flipBackCards.add(secoundLastSelected);

        // getChildAt counts only the views currently laid out, so these positions match adapter
        // positions while the grid shows from its first item.
        View viewFirst = memoryGridView.getChildAt(firstLastSelected);
        View viewSecond = memoryGridView.getChildAt(secoundLastSelected);

        // Matched cards are removed from view entirely rather than turned face down.
        viewFirst.setVisibility(View.GONE);
        viewSecond.setVisibility(View.GONE);

        isAnswerRecived = true;
    }

    private void delayFlipBack() {
        Handler handler = new Handler();
        // The delay lets the player see the second card before both are covered again.
        handler.postDelayed(new Runnable() {
            public void run() {
                filpBackLastSelectedPosition();
                isAnswerRecived = true;
            }
        }, FLIP_BACK_DELAY_MILIS);
    }

    private void filpBackLastSelectedPosition() {
        // Returns without flipping when the helper has no recorded pair.
        if (webSocketClientHelper.getFirstLastSelected() == null || webSocketClientHelper.getSecondLastSelected() == null) {
            return;
        }
        View viewFirst = memoryGridView.getChildAt(webSocketClientHelper.getFirstLastSelected() - 1);
        View viewSecond = memoryGridView.getChildAt(webSocketClientHelper.getSecondLastSelected() - 1);
        if (viewFirst != null) {
            // Showing the front covers the card again, because onTouchElement reveals a card by
            // hiding its front.
            viewFirst.findViewById(R.id.front).setVisibility(View.VISIBLE);
        }
        if (viewSecond != null) {
            viewSecond.findViewById(R.id.front).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGameFinish(GameFinish answer) {
        gameEnded = true;
        // The final time and pursuit come from the server's result, replacing the last local timer
        // values.
        yourTimeTv.setText(TimeUtils.convertMilisToTimeFormat(answer.getCurrentGame().getGameTime()));
        int pursuit = answer.getCurrentGame().getPursuit();
        pursuitTv.setText((pursuit < 0 ? "-" : "") + TimeUtils.convertMilisToTimeFormat(pursuit));
    }

    @Override
    public void onScoreBoard(ScoreBoard scoreBoard) {
        // Passes the score board, game and prize on, then finishes so back does not return to the
        // finished round.
        Intent i = new Intent(GameActivity.this, GameScoreBoardActivity.class);
        i.putExtra(GameScoreBoardActivity.GAME_SCORE_BOARD_BUNDLE_KEY, scoreBoard);
        i.putExtra(GameScoreBoardActivity.GAME_BUNDLE_KEY, currentGame);
        i.putExtra(GameScoreBoardActivity.PRIZE_BUNDLE_KEY, prize);
        startActivity(i);
        finish();
    }

    @Override
    public void onGameStarted() {
        gameEnded = false;
        timerContainer.setVisibility(View.VISIBLE);
        downloadingContainer.setVisibility(View.GONE);
    }

    @Override
    public void onWebSocketError(Exception ex) {

    }

    @Override
    public void onWebSocketDisconnect(int code, String reason) {
        if (!gameEnded) {
            // Dialogs must be built on the UI thread, so the call is posted there, whichever
            // thread delivers the callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showDisconnectedDialog();
                }
            });
        }
    }

    private void showDisconnectedDialog() {
        CancelGameDialog.showDiconnectedDialog(GameActivity.this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Confirming the disconnected dialog ends this activity.
                finish();
            }
        });
    }

    @Override
    public void updateTime(Integer currentTimeMilis) {
        if (currentTimeMilis != null && bestTime != null) {
            // Example: a best time of 30000 ms and a current time of 32000 ms give -2000, shown
            // with a leading minus; a current time of 25000 ms gives 5000 without one.
            int pursuit = bestTime - currentTimeMilis;
            yourTimeTv.setText(TimeUtils.convertMilisToTimeFormat(currentTimeMilis));
            pursuitTv.setText((pursuit < 0 ? "-" : "") + TimeUtils.convertMilisToTimeFormat(pursuit));
        }
    }

    @Override
    public void onTouchElement(int position, View view) {
        //Check if server answer client
        if (isAnswerRecived) {
            //Check if card has been hide and yet not answer
            if (!flipBackCards.contains(position)) {
                //Check if second select not on same image
                if (!view.equals(lastSelectedView)) {
                    //Check if recive start game
                    if (timerContainer.getVisibility() == View.VISIBLE) {
                        // Reveals the card by hiding its front face.
                        view.findViewById(R.id.front).setVisibility(View.GONE);
                        // A stored pick means this touch completes a pair: input is blocked and
                        // both positions are sent.
                        if (selectedMemoryCard != null) {
                            isAnswerRecived = false;

                            //We must remember we should call back indexes for arrays start from 0
                            webSocketClientHelper.sendAnswer(selectedMemoryCard + 1, position + 1);
                        }
                        // After a pair is sent this holds the second card, and onServerAnswer
                        // clears it. Touching 2 and then 5 stores 2, then sends (3, 6) and stores
                        // 5 until the answer arrives.
                        selectedMemoryCard = position;
                        lastSelectedView = view;
                    }
                }
            }
        }
    }

    /**
     * Records the tutorial as shown, so later rounds start right after the intro, then starts this
     * round.
     */
    @OnClick(R.id.tutorial_close_btn)
    protected void hideTutorial() {
        tutorial3.setVisibility(View.GONE);
        TutorialUtil.saveTutorialWasShown(GameActivity.this, TutorialUtil.Tutorial.TUTORIAL_3);
        webSocketClientHelper.startGame();
    }
}
