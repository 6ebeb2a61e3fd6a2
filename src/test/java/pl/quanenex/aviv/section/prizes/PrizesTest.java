/*
 * Covers the prizes screen of a category's game under Robolectric against the AppHost server. It
 * checks the game details and the prize pager, the tutorial, and each answer of the play check:
 * attempts left, credits needed, not enough credits and an expired game. It also checks how Game
 * and Prize order and parcel their entries. open builds the activity for a category whose active
 * game id equals the category id. play waits for the game to load, taps Play and waits for the
 * dialog, and confirm presses its positive button. The test then reads the dialog message or the
 * activity started next.
 */
package pl.quanenex.aviv.section.prizes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.game.GameActivity;
import pl.quanenex.aviv.section.home.HomeActivity;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.prizes.logic.Prize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PrizesTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void prizesOfTheCategorysGame() throws Exception {
        PrizesActivty prizes = open(1);
        ViewPager pager = prizes.findViewById(R.id.prizes_view_pager);
        TextView credits = prizes.findViewById(R.id.credits_to_play);
        // The game details arrive later, so this waits until the credits text is filled in.
        AppHost.waitFor(() -> credits.getText().length() > 0);
        assertEquals("10 credits to play", credits.getText().toString());
        assertEquals("Best time: 42s 000ms", prizes.<TextView>findViewById(R.id.best_score).getText().toString());
        assertTrue(prizes.<TextView>findViewById(R.id.game_progress_tv).getText().toString().matches("5[01]h:\\d\\dm:\\d\\ds"));
        // The first prize is "Alfa Romeo Giulia", and the page's next button moves the pager to
        // "Fiat 500".
        assertEquals("Alfa Romeo Giulia", shownPrize(pager));
        View page = currentPage(pager);
        assertEquals(View.VISIBLE, page.findViewById(R.id.next_prize).getVisibility());
        page.findViewById(R.id.next_prize).performClick();
        assertEquals("Fiat 500", shownPrize(pager));

        View tutorial = prizes.findViewById(R.id.tutorial_2);
        assertEquals(View.VISIBLE, tutorial.getVisibility());
        tutorial.performClick();
        assertEquals(View.GONE, tutorial.getVisibility());
    }

    @Test
    public void playWithAttemptsLeft() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
        PrizesActivty prizes = open(1);
        play(prizes);
        // The logged-in user gets the attempts dialog, formatted with 3 and 3.
        assertEquals(prizes.getString(R.string.attenps_dialog, 3, 3), messageOf(latestDialog()));
        confirm();
        Intent game = shadowOf(prizes).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        // The game intent carries the chosen prize, which has id 11 in this test.
        assertEquals(Integer.valueOf(11), game.<Prize>getParcelableExtra("price_bundle_key").getId());
    }

    @Test
    public void expiredTokenIsRefreshedAndThePlayCheckRepeated() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
        // The server expires the token before the play check, so the attempts dialog only appears
        // if the token is refreshed and the check sent again.
        host.server.expireAccessTokens();
        PrizesActivty prizes = open(1);
        play(prizes);
        assertEquals(prizes.getString(R.string.attenps_dialog, 3, 3), messageOf(latestDialog()));
    }

    @Test
    public void creditsBuyAttempts() throws Exception {
        // Jan starts with 15 credits. Confirming a play that costs 10 leaves 5, which the server
        // record must show.
        host.server.addUser("jan@example.com", "secret1", "Jan", "Nowak", "EMAIL", 15);
        AppHost.loggedIn("jan@example.com", "secret1");
        PrizesActivty prizes = open(1);
        play(prizes);
        assertEquals(prizes.getString(R.string.do_you_want_to_play, 10), messageOf(latestDialog()));
        confirm();
        // The game is started only after the server answers, so peek waits without taking the
        // intent out of the queue, and get then reads it.
        AppHost.waitFor(() -> shadowOf(prizes).peekNextStartedActivity() != null);
        assertEquals(GameActivity.class.getName(), shadowOf(prizes).getNextStartedActivity().getComponent().getClassName());
        assertEquals(5, host.server.user("jan@example.com").get("credits"));

        // Resetting clears the latest dialog, so play waits for the new one instead of finding the
        // old one at once.
        ShadowAlertDialog.reset();
        play(prizes);
        // Once credits have been spent, the next play check shows the attempts dialog, formatted
        // with 1 and 3.
        assertEquals(prizes.getString(R.string.attenps_dialog, 1, 3), messageOf(latestDialog()));
    }

    @Test
    public void notEnoughCredits() throws Exception {
        // Jan has only 3 credits for game 2, so confirming must lead to the not-enough-credits
        // dialog and start no activity.
        host.server.addUser("jan@example.com", "secret1", "Jan", "Nowak", "EMAIL", 3);
        AppHost.loggedIn("jan@example.com", "secret1");
        PrizesActivty prizes = open(2);
        play(prizes);
        confirm();
        String notEnough = prizes.getString(R.string.not_enough_credits);
        AppHost.waitFor(() -> latestDialog() != null && notEnough.equals(messageOf(latestDialog())));
        assertEquals(null, shadowOf(prizes).getNextStartedActivity());
    }

    @Test
    public void expiredGameLeadsHome() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
        // Game 3 is treated as expired: its dialog sends the user back to the HomeActivity.
        PrizesActivty prizes = open(3);
        play(prizes);
        assertEquals(prizes.getString(R.string.press_ok_to_return_to_the_categories_list), messageOf(latestDialog()));
        confirm();
        assertEquals(HomeActivity.class.getName(), shadowOf(prizes).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parcelledGameKeepsItsPrizes() {
        Game game = new Game();
        Prize first = new Prize();
        // The prizes are given in position order 2 then 1. After parcelling, the original game's
        // list must read [second, first], so getPrizes returns them sorted by position.
        first.setPosition(2);
        Prize second = new Prize();
        second.setPosition(1);
        game.setPrizes(Arrays.asList(first, second));
        Parcel parcel = Parcel.obtain();
        game.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(2, Game.CREATOR.createFromParcel(parcel).getPrizes().size());
        assertEquals(Arrays.asList(second, first), game.getPrizes());
    }

    @Test
    public void prizesAndMediaWithoutAPositionGoLast() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        // Jackson reads media with positions 2, none and 1. Sorted, position 1 comes first and the
        // entry without a position comes last, at index 2.
        Prize prize = mapper.readValue("{\"media\":[{\"position\":2},{},{\"position\":1}]}", Prize.class);
        assertEquals(Integer.valueOf(1), prize.getMedia().get(0).getPosition());
        assertNull(prize.getMedia().get(2).getPosition());
        // Media given as null stays null instead of becoming an empty list.
        assertNull(mapper.readValue("{\"id\":2,\"media\":null}", Prize.class).getMedia());

        Prize first = new Prize();
        first.setPosition(1);
        Prize second = new Prize();
        second.setPosition(2);
        Game game = new Game();
        game.setPrizes(Arrays.asList(second, prize, first));
        // A prize without a position goes after prizes 1 and 2.
        assertEquals(Arrays.asList(first, second, prize), game.getPrizes());
    }

    private static PrizesActivty open(int categoryId) {
        CategoriesMenu category = new CategoriesMenu();
        category.setName("Category " + categoryId);
        // The active game id equals the category id, so open(1) shows game 1.
        category.setActiveGameId(categoryId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrizesActivty.class)
                .putExtra("prize_activity_category_key", category);
        return Robolectric.buildActivity(PrizesActivty.class, intent).setup().get();
    }

    /** Taps Play once the game is loaded, and waits for the play check's dialog. */
    private static void play(PrizesActivty prizes) throws InterruptedException {
        TextView credits = prizes.findViewById(R.id.credits_to_play);
        AppHost.waitFor(() -> credits.getText().length() > 0);
        prizes.findViewById(R.id.play_button).performClick();
        // The check answers later, so this waits until a dialog exists and is showing.
        AppHost.waitFor(() -> latestDialog() != null && latestDialog().isShowing());
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String messageOf(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    private static void confirm() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View currentPage(ViewPager pager) {
        int position = pager.getCurrentItem();
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            // The page for item n is the one whose left edge is at n × width. For example, item 1
            // in a 320-wide pager starts at 320. A single child is taken as it is.
            if (page.getLeft() == position * pager.getWidth() - 0 || pager.getChildCount() == 1) {
                return page;
            }
        }
        // If no page matches, the first child is used.
        return pager.getChildAt(0);
    }

    private static String shownPrize(ViewPager pager) {
        return currentPage(pager).<TextView>findViewById(R.id.prize_name).getText().toString();
    }
}
