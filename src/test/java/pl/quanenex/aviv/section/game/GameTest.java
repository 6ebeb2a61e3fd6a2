/*
 * Plays the memory game activity under Robolectric as a logged-in user, against the server that
 * the AppHost rule runs. Each test goes through start, which builds the activity from a Game and a
 * Prize parcelled into the intent, lets the delayed tutorial appear, closes it and waits until the
 * timer shows. The board's pairs are worked out from the adapter's image items, and cards are
 * turned with raw touch events. A finished or timed-out game is then followed into the score board
 * activity through the intent it started. start must run before any helper, because it sets the
 * game and board fields that they read.
 */
package pl.quanenex.aviv.section.game;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.game.logic.ImagesItem;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.Prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * The rule supplies host.server, which lostConnectionIsShown stops and starts again.
     */
    @Rule
    public final AppHost host = new AppHost();
    /**
     * Both fields are null until start runs, and pairs, image, front and turn all read them.
     */
    private GameActivity game;
    private GridView board;

    @Before
    public void setUp() throws Exception {
        // Every test plays as this user, and the score board assertions expect this account to
        // show as "Anna Kowalska".
        AppHost.loggedIn("anna@example.com", "secret1");
    }

    /** Opens the game as the play check does, and plays until the game has started. */
    private void start(int gameId, int maxGameTime) throws Exception {
        // The game comes from this local object rather than from the server's game list, so its id
        // and maximum time can differ per test.
        Game played = new Game();
        played.setId(gameId);
        played.setProgress(0.85);
        played.setBestScore(42000);
        played.setCreditsNeededToPlay(10);
        played.setMaxGameTimeInMillis(maxGameTime);
        Prize prize = new Prize();
        // The prize id is derived from the game id, so game 1 gets prize 11 and game 2 gets prize
        // 21.
        prize.setId(gameId * 10 + 1);
        played.setPrizes(new ArrayList<>(Arrays.asList(prize)));
        // These are the same extra keys that the play check in PrizesTest puts on the intent it
        // starts.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("game_bundle_key", played).putExtra("price_bundle_key", prize);
        game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        board = game.findViewById(R.id.memory_grid_view);
        // The adapter arrives after the board's images are ready, so the wait must come before the
        // looper is advanced; otherwise the delayed tutorial would not be posted yet.
        AppHost.waitFor(() -> board.getAdapter() != null);
        // This moves the main looper's clock six seconds ahead so that delayed messages run, and
        // the third tutorial is expected to be showing after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        View tutorial = game.findViewById(R.id.tutorial_3);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        // The timer is only expected after the tutorial is closed, so start returns with the game
        // clock running.
        AppHost.tap(game.findViewById(R.id.tutorial_close_btn));
        View timer = game.findViewById(R.id.timer_container);
        AppHost.waitFor(() -> timer.getVisibility() == View.VISIBLE);
    }

    @Test
    public void wholeGameToTheScoreBoard() throws Exception {
        // The file stands in for the unpacked configuration of another game (game 2) left in the
        // external cache.
        File earlierGame = new File(RuntimeEnvironment.getApplication().getExternalCacheDir() + "/unpacked/configuration_2.json");
        earlierGame.getParentFile().mkdirs();
        // createNewFile returning true shows that the file did not exist before, so the later
        // check that it is gone proves that starting game 1 deleted it.
        assertTrue(earlierGame.createNewFile());
        start(1, 60000);
        assertFalse(earlierGame.exists());
        // Six cards make three pairs, so pairs() yields exactly the three entries read here and in
        // the loop below.
        assertEquals(6, board.getAdapter().getCount());
        List<int[]> pairs = pairs();
        int[] first = pairs.get(0);
        int[] second = pairs.get(1);
        // a wrong pair turns back, and its second card may start the next pair
        turn(first[0]);
        turn(second[1]);
        // A visible front means the card is face down again, so both cards of the mismatched pair
        // must turn back before play goes on.
        AppHost.waitFor(() -> front(second[1]).getVisibility() == View.VISIBLE && front(first[0]).getVisibility() == View.VISIBLE);
        // The second pair comes first, then the first, then the third. A matched pair's two cells
        // go GONE, and the wait makes sure each match has been handled before the next pair is
        // turned.
        for (int[] pair : Arrays.asList(second, first, pairs.get(2))) {
            turn(pair[0]);
            turn(pair[1]);
            AppHost.waitFor(() -> board.getChildAt(pair[0]).getVisibility() == View.GONE
                    && board.getChildAt(pair[1]).getVisibility() == View.GONE);
        }
        // The one-element array lets the lambda store the intent, because a lambda cannot assign a
        // local variable.
        Intent[] scoreBoard = new Intent[1];
        // After the last match the game must start the score board activity and finish itself.
        AppHost.waitFor(() -> (scoreBoard[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertTrue(game.isFinishing());
        // The elapsed time is expected in the seconds-and-milliseconds form that ends in "ms".
        assertTrue(game.<TextView>findViewById(R.id.your_time_tv).getText().toString().endsWith("ms"));

        // This local variable hides the board field, and the score board is built from the exact
        // intent the game started.
        GameScoreBoardActivity board = Robolectric.buildActivity(GameScoreBoardActivity.class, scoreBoard[0]).setup().get();
        // Because the user set the best time, they are shown as current leader and "Ewa N." with
        // 42s 000ms is shown as the former leader.
        assertEquals(board.getString(R.string.current_leader) + "\nAnna Kowalska", text(board, R.id.current_leader_name_tv));
        assertEquals(board.getString(R.string.former_leader) + "\nEwa N.", text(board, R.id.player_name_tv));
        assertEquals("42s 000ms", text(board, R.id.player_time_tv));
        assertEquals(board.getString(R.string.you_have_best_time), text(board, R.id.score_board_under_header_text));
        // The pursuit time is a negative gap, for example "-05s 120ms": two digits of seconds and
        // three of milliseconds.
        assertTrue(text(board, R.id.pursuit_time_tv).matches("-\\d\\ds \\d{3}ms"));

        AppHost.tap(board.findViewById(R.id.share));
        Intent share = shadowOf(board).getNextStartedActivity();
        // The shared text must be the host's share address with a key made only of hex digits and
        // dashes.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("http://localhost:8380/share\\?key=[-0-9a-f]+"));

        AppHost.tap(board.findViewById(R.id.play_again));
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Playing again first asks for confirmation, with a message that names a cost of 10
        // credits.
        assertEquals(board.getString(R.string.do_you_want_to_play, 10),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        AppHost.tap(board.findViewById(R.id.main_back_button));
        assertTrue(board.isFinishing());
    }

    @Test
    public void pastTheGamesTimeTheGameStillEndsOnTheScoreBoard() throws Exception {
        // Game 2 allows only 2000 ms and no card is turned, so the game has to end by running out
        // of time.
        start(2, 2000);
        Intent[] scoreBoard = new Intent[1];
        AppHost.waitFor(() -> (scoreBoard[0] = shadowOf(game).getNextStartedActivity()) != null);
        assertEquals(GameScoreBoardActivity.class.getName(), scoreBoard[0].getComponent().getClassName());
        GameScoreBoardActivity board = Robolectric.buildActivity(GameScoreBoardActivity.class, scoreBoard[0]).setup().get();
        // A player who did not beat the leader is shown under the plain player label.
        assertEquals(board.getString(R.string.player) + "\nAnna Kowalska", text(board, R.id.player_name_tv));
        // 2000 ms is shown as "02s 000ms", so the score board records the full allowed time.
        assertEquals("02s 000ms", text(board, R.id.player_time_tv));
    }

    @Test
    public void lostConnectionIsShown() throws Exception {
        start(1, 60000);
        // With the server stopped mid-game, the game must show its disconnected dialog.
        host.server.stop();
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.game_disconnected), shadowOf(dialog).getMessage().toString());
        // The server is started again so it is running when the test ends.
        host.server.start();
    }

    /** The board's pairs of positions, from the images the board was drawn with. */
    private List<int[]> pairs() {
        // Every later position j is compared with every earlier position i, so each pair comes out
        // as [i, j] with i < j and the list is ordered by its first card. A file name used three
        // times would give three pairs.
        List<int[]> pairs = new ArrayList<>();
        for (int i = 0; i < board.getAdapter().getCount(); i++) {
            for (int j = i + 1; j < board.getAdapter().getCount(); j++) {
                if (image(i).getFileName().equals(image(j).getFileName())) {
                    pairs.add(new int[]{i, j});
                }
            }
        }
        return pairs;
    }

    private ImagesItem image(int position) {
        // The adapter's items must be ImagesItem objects, or this cast throws.
        return (ImagesItem) board.getAdapter().getItem(position);
    }

    private View front(int position) {
        // This takes the child index to be the adapter position, which holds only while every cell
        // is laid out from position 0 onward.
        return board.getChildAt(position).findViewById(R.id.front);
    }

    private void turn(int position) {
        // A single ACTION_DOWN at (1, 1) is enough to turn a card. The assertion right after it
        // expects the front to hide synchronously, before the looper runs.
        board.getChildAt(position).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, front(position).getVisibility());
    }

    private static String text(GameScoreBoardActivity board, int id) {
        return board.<TextView>findViewById(id).getText().toString();
    }
}
