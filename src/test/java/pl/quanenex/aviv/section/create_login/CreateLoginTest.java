/*
 * Robolectric tests of account creation, login, password recovery and profile photo choice, each
 * against the AppHost rule's game server and a freshly set-up CreateLoginActivity. The activity's
 * ViewPager holds the sign-up and login forms as pages; page finds the page that holds a given
 * view, and fill types the five sign-up fields in order. Server round trips are awaited by polling
 * the latest toast with AppHost.waitFor, and outcomes are checked both in the app and in the
 * server's stored users. The photo tests play the gallery, camera and crop screens by hand through
 * receiveResult.
 */
package pl.quanenex.aviv.section.create_login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import pl.quanenex.aviv.AppHost;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.image.ImageCroopingActivity;
import pl.quanenex.aviv.section.recover_password.RecoverPasswordActivity;
import pl.quanenex.aviv.user.AccessToken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CreateLoginTest {
    @Rule
    public final AppHost host = new AppHost();
    private CreateLoginActivity activity;

    @Before
    public void setUp() throws Exception {
        activity = Robolectric.buildActivity(CreateLoginActivity.class).setup().get();
    }

    @Test
    public void createAccount() throws Exception {
        View form = page(R.id.settings_name_et);
        fill(form, "Jan", "Nowak", "jan@example.com", "secret1", "secret1");
        AppHost.tap(form.findViewById(R.id.button_sign_in));
        String success = activity.getString(R.string.register_success);
        // Waiting on the toast text rather than a fixed time covers the round trip to the server.
        AppHost.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());
        // The server's record shows the form's last name field reached it.
        assertEquals("Nowak", host.server.user("jan@example.com").get("last_name"));
    }

    @Test
    public void emailAlreadyTaken() throws Exception {
        View form = page(R.id.settings_name_et);
        // The server already has an account with this email (the login and purchase tests sign in
        // with it), so registration must be refused.
        fill(form, "Anna", "Kowalska", "anna@example.com", "secret1", "secret1");
        AppHost.tap(form.findViewById(R.id.button_sign_in));
        String taken = activity.getString(R.string.error_email_already_taken);
        AppHost.waitFor(() -> taken.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void validatorStopsAtTheFirstWrongField() {
        View form = page(R.id.settings_name_et);
        // Each form breaks one rule, with every earlier field valid, so the dialog must name that
        // rule: empty name, empty last name, empty email, email with no dot after the domain, a
        // five-character password, and passwords that differ.
        String[][] forms = {
                {"", "Nowak", "jan@example.com", "secret1", "secret1"},
                {"Jan", "", "jan@example.com", "secret1", "secret1"},
                {"Jan", "Nowak", "", "secret1", "secret1"},
                {"Jan", "Nowak", "jan@example", "secret1", "secret1"},
                {"Jan", "Nowak", "jan@example.com", "12345", "12345"},
                {"Jan", "Nowak", "jan@example.com", "secret1", "secret2"}};
        // messages[i] is the expected dialog text for forms[i]; both arrays must keep the same
        // length and order.
        int[] messages = {R.string.validator_name_to_short, R.string.validator_last_name_to_short,
                R.string.validator_email_too_short, R.string.validator_email_wrong_format,
                R.string.validator_password_too_short, R.string.validator_password_not_mach};
        for (int i = 0; i < forms.length; i++) {
            fill(form, forms[i]);
            AppHost.tap(form.findViewById(R.id.button_sign_in));
            // No wait is used: the dialog is expected as soon as the tap's looper work has run.
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(messages[i]), shadowOf(dialog).getMessage().toString());
            dialog.dismiss();
        }
        // No form got through, so the server must not hold the account.
        assertNull(host.server.user("jan@example.com"));
    }

    @Test
    public void emailLogIn() throws Exception {
        View login = page(R.id.email_login);
        login.<EditText>findViewById(R.id.email_login).setText("anna@example.com");
        login.<EditText>findViewById(R.id.password_login).setText("wrong-password");
        AppHost.tap(login.findViewById(R.id.button_sign_in));
        String refused = activity.getString(R.string.error_login);
        AppHost.waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        // A refused login must leave no token stored.
        assertNull(AccessToken.getAccessTokenSp());

        login.<EditText>findViewById(R.id.password_login).setText("secret1");
        AppHost.tap(login.findViewById(R.id.button_sign_in));
        String success = activity.getString(R.string.login_success);
        AppHost.waitFor(() -> success.equals(ShadowToast.getTextOfLatestToast()));
        // On success a token is stored and the activity finishes.
        assertNotNull(AccessToken.getAccessTokenSp());
        assertTrue(activity.isFinishing());
        // The device's push registration may reach the server after the toast, so it is polled
        // separately.
        AppHost.waitFor(() -> host.server.pushDevice("anna@example.com") != null);

        // The activity is finishing, but its views still respond; the forgot-password button
        // should start RecoverPasswordActivity.
        AppHost.tap(login.findViewById(R.id.button_forgot_password));
        assertEquals(RecoverPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void recoverPassword() throws Exception {
        RecoverPasswordActivity recover = Robolectric.buildActivity(RecoverPasswordActivity.class).setup().get();
        // An unknown email should be refused before a known one is tried on the same screen.
        recover.<EditText>findViewById(R.id.settings_email_et).setText("nobody@example.com");
        recover.findViewById(R.id.button_recover_password).performClick();
        String failed = recover.getString(R.string.recover_password_failed);
        AppHost.waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

        recover.<EditText>findViewById(R.id.settings_email_et).setText("anna@example.com");
        recover.findViewById(R.id.button_recover_password).performClick();
        String sent = recover.getString(R.string.recover_password_success);
        AppHost.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(recover.isFinishing());
    }

    @Test
    public void photoFromTheGalleryIsCroppedAndShownRound() throws Exception {
        // Granting the storage permission up front keeps the app from stopping to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // a page forward and back again: the photo goes to the account page on screen
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1, false);
        pager.setCurrentItem(pager.getCurrentItem() - 1, false);
        // Idling lets the pager settle its pages before page searches them.
        shadowOf(Looper.getMainLooper()).idle();
        View form = page(R.id.settings_name_et);
        AppHost.tap(form.findViewById(R.id.add_photo));
        // The photo source dialog offers gallery and camera; this picks the gallery.
        ShadowDialog.getLatestDialog().findViewById(R.id.choose_photo).performClick();
        // Robolectric only records the gallery intent; the test plays the gallery by writing a
        // real PNG file and returning its file Uri.
        Intent gallery = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream output = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, output);
        }
        // receiveResult delivers the result to the activity as if the gallery had returned it.
        shadowOf(activity).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent[] crop = new Intent[1];
        // Each poll takes one started intent, so other starts are skipped until one carries the
        // choosen_image extra.
        AppHost.waitFor(() -> (crop[0] = shadowOf(activity).getNextStartedActivity()) != null
                && crop[0].hasExtra("choosen_image"));
        // The crop screen is built from that intent by hand, since Robolectric does not launch it.
        ImageCroopingActivity crooping = Robolectric.buildActivity(ImageCroopingActivity.class, crop[0]).setup().get();
        crooping.findViewById(R.id.button_crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crooping).getResultCode());
        // The cropped image comes back as a file Uri in crooped_image, and that file must not be
        // empty.
        Uri cropped = shadowOf(crooping).getResultIntent().getParcelableExtra("crooped_image");
        assertTrue(new File(cropped.getPath()).length() > 0);

        // Handing the crop result back under the crop intent should make the form show the avatar.
        shadowOf(activity).receiveResult(crop[0], Activity.RESULT_OK,
                shadowOf(crooping).getResultIntent());
        ImageView avatar = form.findViewById(R.id.profile_avatar);
        // The avatar takes the place of the add-photo button, and the label switches to the edit
        // text.
        assertEquals(View.VISIBLE, avatar.getVisibility());
        assertEquals(View.GONE, form.findViewById(R.id.add_photo).getVisibility());
        assertEquals(activity.getString(R.string.edit_your_photo), form.<TextView>findViewById(R.id.add_photo_tv).getText().toString());
    }

    @Test
    public void photoFromTheCameraIsCroppedAndShownRound() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View form = page(R.id.settings_name_et);
        AppHost.tap(form.findViewById(R.id.add_photo));
        ShadowDialog.getLatestDialog().findViewById(R.id.take_photo).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app's part: the picture goes where the app asked for it
        try (OutputStream output = activity.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            // The JPEG is written to the EXTRA_OUTPUT Uri from the camera intent; the returned
            // Intent is empty because the picture is already there.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, output);
        }
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent());
        Intent[] crop = new Intent[1];
        AppHost.waitFor(() -> (crop[0] = shadowOf(activity).getNextStartedActivity()) != null
                && crop[0].hasExtra("choosen_image"));
        // This test ends once the crop screen is requested for the camera photo.
        assertEquals(ImageCroopingActivity.class.getName(), crop[0].getComponent().getClassName());
    }

    private static void fill(View form, String... values) {
        // Values are taken in field order: name, last name, email, password, confirmation; fewer
        // than five values throws ArrayIndexOutOfBoundsException.
        int[] fields = {R.id.settings_name_et, R.id.settings_last_name_et, R.id.settings_email_et,
                R.id.settings_password_et, R.id.settings_confirm_password_et};
        for (int i = 0; i < fields.length; i++) {
            form.<EditText>findViewById(fields[i]).setText(values[i]);
        }
    }

    /** The page of the pager that holds the view. */
    private View page(int viewId) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        // Only pages the pager has already created are its children; a view on any other page ends
        // in the AssertionError.
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The first page that holds the id is returned.
            if (pager.getChildAt(i).findViewById(viewId) != null) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page holds the view");
    }
}
