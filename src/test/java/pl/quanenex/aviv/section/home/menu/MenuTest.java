/*
 * Covers the menu screen under Robolectric against the AppHost server. The tests check its
 * navigation buttons, the invite chooser, the token refresh when the menu loads, sign-in with
 * Facebook and Google, refused sign-ins and log-out. signIn drives the social sign-in without a
 * real provider: it takes the started sign-in intent and returns it to the menu as a result. Tests
 * then read the user name, the visible buttons, the saved access token and the server's
 * push-device record to see the outcome.
 */
package pl.quanenex.aviv.section.home.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.buyin.BuyInActivity;
import pl.quanenex.aviv.section.contact.ContactActivity;
import pl.quanenex.aviv.section.create_login.CreateLoginActivity;
import pl.quanenex.aviv.section.home.interfaces.SocialService;
import pl.quanenex.aviv.section.regulations.RegulationsActivity;
import pl.quanenex.aviv.section.show_more.ShowMoreActivity;
import pl.quanenex.aviv.section.winners.WinnerListActivity;
import pl.quanenex.aviv.user.AccessToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public final AppHost host = new AppHost();

    @Test
    public void everyButtonLeadsWhereTheCodeSendsIt() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Each row pairs a button id with the activity class it must start. getNextStartedActivity
        // takes the intent out of the queue, so each check sees only the start caused by its own
        // click.
        Object[][] buttons = {
                {R.id.button_buy_creadits, BuyInActivity.class}, {R.id.button_show_more, ShowMoreActivity.class},
                {R.id.button_sign_in_email, CreateLoginActivity.class}, {R.id.button_winner_list, WinnerListActivity.class},
                {R.id.button_terms_conditions, RegulationsActivity.class}, {R.id.button_contact_with_us, ContactActivity.class}};
        for (Object[] button : buttons) {
            menu.findViewById((Integer) button[0]).performClick();
            assertEquals(((Class<?>) button[1]).getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
        // Inviting a friend opens a chooser that wraps a SENDTO intent carrying the invite
        // message.
        menu.findViewById(R.id.button_invite_friend).performClick();
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(menu.getString(R.string.invite_friend_message), mail.getStringExtra(Intent.EXTRA_TEXT));
        // No one is logged in here, so the login buttons stay visible.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.login_buttons_container).getVisibility());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheUserShown() throws Exception {
        AppHost.loggedIn("anna@example.com", "secret1");
        // The token is read before the server expires it, so the later inequality proves the menu
        // stored a new one.
        String expired = AccessToken.getAccessTokenSp();
        host.server.expireAccessTokens();
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        TextView name = menu.findViewById(R.id.name_tv);
        AppHost.waitFor(() -> "Anna Kowalska".contentEquals(name.getText()));
        assertEquals("50", menu.<TextView>findViewById(R.id.point_count).getText().toString());
        assertNotEquals(expired, AccessToken.getAccessTokenSp());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.log_out_button).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.login_buttons_container).getVisibility());
    }

    @Test
    public void facebookLogIn() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        signIn(menu, R.id.button_sign_fb);
        TextView name = menu.findViewById(R.id.name_tv);
        AppHost.waitFor(() -> "Player Facebook".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.log_out_button).getVisibility());
        // A successful Facebook login must also register a push device on the server under that
        // account's email.
        AppHost.waitFor(() -> host.server.pushDevice("facebook.player@example.com") != null);
    }

    @Test
    public void googleLogIn() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        signIn(menu, R.id.button_sign_gp);
        TextView name = menu.findViewById(R.id.name_tv);
        AppHost.waitFor(() -> "Player Google".contentEquals(name.getText()));
    }

    @Test
    public void socialLogInRefusedShowsWhy() throws Exception {
        // An EMAIL account already holds the address that the Facebook sign-in yields, so the
        // login must be refused with the conflict toast and the progress bar hidden.
        host.server.addUser("facebook.player@example.com", "secret1", "Ann", "Mail", "EMAIL", 0);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        signIn(menu, R.id.button_sign_fb);
        String conflict = menu.getString(R.string.email_address_conflict);
        AppHost.waitFor(() -> conflict.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, menu.findViewById(R.id.main_progress_bar).getVisibility());

        // Calling the listener directly with a code the server rejects must show the server error
        // and leave no token saved.
        menu.getSocialMediaListener().onSuccessSocialMediaLogin(SocialService.GOOGLE, "not-a-code");
        String serverError = menu.getString(R.string.server_error);
        AppHost.waitFor(() -> serverError.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AccessToken.getAccessTokenSp());

        menu.findViewById(R.id.button_sign_gp).performClick();
        Intent signIn = shadowOf(menu).getNextStartedActivityForResult().intent;
        // A cancelled result must produce a toast built from code 12501 and the text "sign in
        // cancelled".
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertEquals(menu.getString(R.string.alert_can_not_get_user_credentials, 12501, "sign in cancelled"),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logOutForgetsTheUser() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        signIn(menu, R.id.button_sign_fb);
        TextView name = menu.findViewById(R.id.name_tv);
        AppHost.waitFor(() -> "Player Facebook".contentEquals(name.getText())
                && host.server.pushDevice("facebook.player@example.com") != null);
        menu.findViewById(R.id.log_out_button).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the dialog click before the state is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(AccessToken.getAccessTokenSp());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.login_buttons_container).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.log_out_button).getVisibility());
        // After log-out the server must drop the push device for that account.
        AppHost.waitFor(() -> host.server.pushDevice("facebook.player@example.com") == null);
    }

    /** Taps the sign-in button; the sign-in service hands its intent back as the result. */
    private static void signIn(MenuActivity menu, int button) {
        menu.findViewById(button).performClick();
        Intent signIn = shadowOf(menu).getNextStartedActivityForResult().intent;
        // The same intent is passed back as the result data.
        shadowOf(menu).receiveResult(signIn, Activity.RESULT_OK, signIn);
    }
}
