/*
 * Robolectric tests of ShowMoreActivity, run against the test server held by the AppHost rule. A
 * ViewPager holds tabs that list active and recent games and a settings page. The tests check the
 * game rows, the confirmation dialog that leads to starting a game, validating and saving profile
 * fields, and linking a Facebook account. setUp logs Anna in before the activity is built, so
 * tests see her data unless they log in again or clear the token and build their own activity. The
 * helpers list and page find the pager's pages, and both read the pager field.
 */
package pl.quanenex.aviv.section.show_more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.prizes.logic.Game;
import pl.quanenex.aviv.section.show_more.active.adapter.ActiveGamesAdapter;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.aviv.user.AccessToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowMoreTest {
    /**
     * host.server is the rule's server, whose stored users the tests read back after a save.
     */
    @Rule
    public final AppHost host = new AppHost();
    private ShowMoreActivity showMore;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
        showMore = Robolectric.buildActivity(ShowMoreActivity.class).setup().get();
        // Every later lookup goes through this pager, so a test that builds another activity must
        // reassign it.
        pager = showMore.findViewById(R.id.view_pager);
    }

    @Test
    public void tabsWithTheirGames() throws Exception {
        // Tab titles fill in only once the games arrive, so the test waits for the count in
        // "Active (1)" before it reads the lists.
        AppHost.waitFor(() -> AppHost.visibleTexts(pager).contains("Active (1)"));
        ListView active = list(true);
        ListView recent = list(false);
        AppHost.waitFor(() -> active.getChildCount() == 1 && recent.getChildCount() == 1);
        View row = active.getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandable).getVisibility());
        // The value is the visible text right after its label: the user's own best, 48 seconds, is
        // shown as "48s 000ms".
        assertEquals("48s 000ms", AppHost.visibleTexts(row).get(AppHost.visibleTexts(row).indexOf(showMore.getString(R.string.your_best_time)) + 1));
        assertEquals("42s 000ms", AppHost.visibleTexts(row).get(AppHost.visibleTexts(row).indexOf(showMore.getString(R.string.time_to_beat)) + 1));
        assertEquals("Sail boat", recent.getChildAt(0).<TextView>findViewById(R.id.text).getText().toString());

        // The play button has to open a confirmation dialog before any game starts, so the test
        // waits for that dialog.
        AppHost.tap(row.findViewById(R.id.play_now));
        AppHost.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Both format arguments are 3 for this game's attempts.
        assertEquals(showMore.getString(R.string.attenps_dialog, 3, 3),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog passes the button click to its handler as a message, so the main looper must
        // run before the listener can start the game activity.
        shadowOf(Looper.getMainLooper()).idle();
        Game played = shadowOf(showMore).getNextStartedActivity().getParcelableExtra("game_bundle_key");
        // The Game passed on carries 42000 ms, the same time shown as "42s 000ms" under time to
        // beat.
        assertEquals(Integer.valueOf(42000), played.getBestScore());
    }

    @Test
    public void reusedRowOfAGameWithoutAPrize() throws Exception {
        ListView active = list(true);
        AppHost.waitFor(() -> active.getChildCount() == 1);
        View row = active.getChildAt(0);
        // Waiting for the prize image makes sure the row is fully bound before it is reused.
        AppHost.waitFor(() -> row.<ImageView>findViewById(R.id.image).getDrawable() != null);
        // Snake case maps keys like best_score to camel-case fields, and ANY field visibility lets
        // Jackson fill fields that have no setters. This item has no prize.
        GameItem noPrize = new ObjectMapper().setPropertyNamingStrategy(PropertyNamingStrategy.SNAKE_CASE)
                .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
                .readValue("{\"id\":4,\"status\":\"ACTIVE\",\"best_score\":1000,\"user_best_score\":2000,\"progress\":0.5,\"count_of_spending\":1}", GameItem.class);
        ActiveGamesAdapter adapter = (ActiveGamesAdapter) ((WrapperListAdapter) active.getAdapter()).getWrappedAdapter();
        adapter.refreshData(new ArrayList<>(Collections.singletonList(noPrize)));
        // Passing the row as convertView checks that the adapter rebinds the same view and does
        // not inflate a new one. The row must then drop the earlier game's prize text and image.
        assertSame(row, adapter.getView(0, row, active));
        assertEquals("", row.<TextView>findViewById(R.id.text).getText().toString());
        assertNull(row.<ImageView>findViewById(R.id.image).getDrawable());
        AppHost.tap(row.findViewById(R.id.play_now));
        // No confirmation dialog appears for this item.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void onlyFinishedGamesLeaveTheActiveTabEmpty() throws Exception {
        AppHost.loggedIn("piotr@example.com", "secret1");
        ShowMoreActivity piotrs = Robolectric.buildActivity(ShowMoreActivity.class).setup().get();
        // Pointing pager at Piotr's activity makes list() search his pages rather than Anna's.
        pager = piotrs.findViewById(R.id.view_pager);
        AppHost.waitFor(() -> AppHost.visibleTexts(pager).contains("Recent (1)"));
        ListView active = list(true);
        // The empty view is a sibling of the list, found through the list's parent.
        View empty = ((View) active.getParent()).findViewById(R.id.empty_view);
        AppHost.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(0, active.getChildCount());
    }

    @Test
    public void settingsSaved() throws Exception {
        View settings = page(R.id.save);
        EditText name = settings.findViewById(R.id.settings_name_et);
        // The name field fills in asynchronously from the loaded profile. Saving before that would
        // send empty values.
        AppHost.waitFor(() -> "Anna".contentEquals(name.getText()));
        // The email field is shown but cannot be edited.
        assertTrue(!settings.findViewById(R.id.settings_email_et).isEnabled());
        settings.<EditText>findViewById(R.id.settings_last_name_et).setText("Nowak");
        settings.<EditText>findViewById(R.id.settings_phone_et).setText("phone");
        AppHost.tap(settings.findViewById(R.id.save));
        // An invalid phone stops the save at a dialog, which must be dismissed before the next
        // attempt.
        AlertDialog wrongPhone = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(showMore.getString(R.string.wrong_phone_number), shadowOf(wrongPhone).getMessage().toString());
        wrongPhone.dismiss();

        settings.<EditText>findViewById(R.id.settings_phone_et).setText("+48 600 100 200");
        AppHost.tap(settings.findViewById(R.id.save));
        String saved = showMore.getString(R.string.edit_success);
        AppHost.waitFor(() -> saved.equals(ShadowToast.getTextOfLatestToast()));
        // The server's stored user proves the edits were sent, not just shown.
        assertEquals("Nowak", host.server.user("anna@example.com").get("last_name"));
        assertEquals("+48 600 100 200", host.server.user("anna@example.com").get("phone_number"));
    }

    @Test
    public void saveWithoutALoadedProfile() throws Exception {
        // With the stored token cleared before the activity is built, no profile loads, so even
        // fully filled fields end in the edit_failed toast.
        AccessToken.clearAccessTokenSp();
        showMore = Robolectric.buildActivity(ShowMoreActivity.class).setup().get();
        pager = showMore.findViewById(R.id.view_pager);
        View settings = page(R.id.save);
        int[] fields = {R.id.settings_name_et, R.id.settings_last_name_et, R.id.settings_email_et, R.id.settings_phone_et};
        String[] values = {"Anna", "Nowak", "anna@example.com", "+48 600 100 200"};
        for (int i = 0; i < fields.length; i++) {
            settings.<EditText>findViewById(fields[i]).setText(values[i]);
        }
        AppHost.tap(settings.findViewById(R.id.save));
        String failed = showMore.getString(R.string.edit_failed);
        AppHost.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void joinFacebook() throws Exception {
        View settings = page(R.id.save);
        EditText name = settings.findViewById(R.id.settings_name_et);
        AppHost.waitFor(() -> "Anna".contentEquals(name.getText()));
        AppHost.tap(settings.findViewById(R.id.button_sign_fb));
        // The Facebook button starts sign-in for a result. Feeding that same intent back as both
        // the request and the RESULT_OK data completes it.
        Intent signIn = shadowOf(showMore).getNextStartedActivityForResult().intent;
        shadowOf(showMore).receiveResult(signIn, Activity.RESULT_OK, signIn);
        // After linking, both sign-in buttons are hidden and the account type stored on the server
        // becomes FACEBOOK.
        AppHost.waitFor(() -> settings.findViewById(R.id.button_sign_gp).getVisibility() == View.GONE);
        assertEquals(View.GONE, settings.findViewById(R.id.button_sign_fb).getVisibility());
        assertEquals("FACEBOOK", host.server.user("anna@example.com").get("account_type"));
    }

    /** The active games' list, or the recent games' one. */
    private ListView list(boolean activeGames) {
        // Only pages the pager currently holds as child views are searched.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = pager.getChildAt(i).findViewById(R.id.list_view);
            // The cast assumes each list's adapter is wrapped. Pages are told apart by the inner
            // adapter: an ActiveGamesAdapter marks the active tab, and any other adapter marks the
            // recent tab.
            if (list != null && (((WrapperListAdapter) list.getAdapter()).getWrappedAdapter() instanceof ActiveGamesAdapter) == activeGames) {
                return list;
            }
        }
        throw new AssertionError("no such list");
    }

    /**
     * Returns the first page whose view tree contains viewId. A missing view fails the test
     * instead of returning null.
     */
    private View page(int viewId) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).findViewById(viewId) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds the view");
    }

}
