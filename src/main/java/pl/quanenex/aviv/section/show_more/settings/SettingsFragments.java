/*
 * Shows and edits the signed-in user's profile: on each resume, when an access token exists, it
 * fetches a LoginUser through spiceManager and fills the name, email, phone, notification and
 * avatar views from it in onRequestSuccess. The host ShowMoreActivity, cast in onAttach, handles
 * social sign-in and image picking, and hands a picked photo back through
 * refreshFragmentWithPhotoUri. The photo and changedPhoto fields are shared by that callback, the
 * profile load and saveAction, so a picked photo is not overwritten by the server avatar and is
 * only sent when it changed. saveAction validates the fields and posts an EditAccountRequest whose
 * result goes to EditAccountRequestListener.
 */
package pl.quanenex.aviv.section.show_more.settings;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.springframework.web.client.HttpStatusCodeException;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.section.create_login.create.logic.AccountValidator;
import pl.quanenex.aviv.section.home.menu.HomeMenuFragment;
import pl.quanenex.aviv.section.home.menu.logic.LoginUserRequest;
import pl.quanenex.aviv.section.show_more.ShowMoreActivity;
import pl.quanenex.aviv.section.show_more.settings.logic.EditAccountRequest;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.aviv.user.AccountType;
import pl.quanenex.aviv.user.LoginUser;
import pl.quanenex.aviv.widget.transformation.CircleTransform;
import pl.quanenex.aviv.widget.transformation.CircleTransformGlide;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class SettingsFragments extends AvivBaseFragment implements RequestListener<LoginUser> {

        /**
         * Argument key under which createFragment stores the photo Uri and getExtras reads it
         * back.
         */
        private static final String PHOTO_BUNDLE_KEY = "photo_key";
        @BindView(R.id.profile_avatar)
        ImageView profileAvatar;
        @BindView(R.id.profile_avatar_plus)
        ImageView profileAvatarPlus;
        @BindView(R.id.add_photo_tv)
        FontableTextView addPhotoTv;
        @BindView(R.id.settings_name_et)
        EditText settingsNameEt;
        @BindView(R.id.settings_last_name_et)
        EditText settingsLastNameEt;
        @BindView(R.id.settings_email_et)
        EditText settingsEmailEt;
        @BindView(R.id.settings_email_container)
        LinearLayout settingsEmailContainer;
        @BindView(R.id.settings_phone_et)
        EditText settingsPhoneEt;
        @BindView(R.id.fb_icon)
        ImageView fbIcon;
        @BindView(R.id.button_sign_fb)
        RelativeLayout buttonSignFb;
        @BindView(R.id.gp_icon)
        ImageView gpIcon;
        @BindView(R.id.button_sign_gp)
        RelativeLayout buttonSignGp;
        @BindView(R.id.push_notification_chb)
        CheckBox pushNotificationChb;
        /**
         * Becomes true once refreshFragmentWithPhotoUri receives a Uri other than the current one,
         * and nothing here resets it; it keeps the server avatar from replacing the picked photo
         * and decides whether saveAction sends the photo.
         */
        private boolean changedPhoto = false;
        /**
         * Set in onAttach and used for the profile request, Glide and every click action, so those
         * need the fragment to be attached.
         */
        ShowMoreActivity activity;

        private Uri photo;

        /**
         * Last profile delivered to onRequestSuccess; saveAction takes the account id from it.
         */
        LoginUser user;

        /**
         * Arguments are only set for a non-null Uri, so a null photo leaves the fragment with no
         * arguments bundle at all.
         */
        public static SettingsFragments createFragment(Uri photoUri) {
            SettingsFragments fragment = new SettingsFragments();
            if (photoUri != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable(PHOTO_BUNDLE_KEY, photoUri);
                fragment.setArguments(bundle);
            }
            return fragment;
        }

        @Override
        protected void getExtras(Bundle extras) {
            // The key is checked because createFragment adds it only for a non-null photo.
            if (extras.containsKey(PHOTO_BUNDLE_KEY)) {
                photo = extras.getParcelable(PHOTO_BUNDLE_KEY);
            }
        }

        @Override
        public void onAttach(Activity activity) {
            super.onAttach(activity);
            // The cast throws ClassCastException if the fragment is attached to any other
            // activity.
            this.activity = (ShowMoreActivity) activity;
        }

        @Override
        protected void registerViews(View view) {

        }

        @Override
        protected int layoutId() {
            return R.layout.fragment_settings;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Without a stored token no request is sent and the form keeps whatever it already
            // shows.
            if (AccessToken.getAccessTokenSp() != null) {
                LoginUserRequest loginUserRequest = new LoginUserRequest(LoginUser.class, activity);
                // With a one-second cache duration, a LoginUser cached under this key less than a
                // second ago is delivered instead of a fresh fetch; the result arrives in
                // onRequestSuccess below.
                spiceManager.execute(loginUserRequest, HomeMenuFragment.class.getSimpleName(), DurationInMillis.ONE_SECOND, this);
            }
        }

        @Override
        public void onRequestFailure(SpiceException spiceException) {

        }

        public void disableSocialMediaButtons() {
            // The bound fields are null before binding and after the binding's unbind, so these
            // checks let this run while the view is gone.
            if (buttonSignFb != null) {
                buttonSignFb.setVisibility(View.GONE);
            }
            if (buttonSignGp != null) {
                buttonSignGp.setVisibility(View.GONE);
            }
        }

        public void refreshFragmentWithPhotoUri(Uri uri) {
            if (uri != photo) {
                changedPhoto = true;
            }
            photo = uri;
            // Passing null still updates photo and may set changedPhoto, but then the avatar views
            // are left as they were.
            if (photo != null) {
                profileAvatarPlus.setVisibility(View.GONE);
                profileAvatar.setVisibility(View.VISIBLE);
                addPhotoTv.setText(R.string.edit_your_photo);
                profileAvatar.setImageBitmap(CircleTransform.circleCrop(photo));
            }
        }

        @Override
        public void onRequestSuccess(LoginUser loginUser) {
            user = loginUser;
            if (user != null) {
                if (loginUser.getAvatar() != null) {
                    addPhotoTv.setText(R.string.edit_your_photo);
                    profileAvatarPlus.setVisibility(View.GONE);
                    // Skips the server avatar once a photo was picked, so the reload on every
                    // resume does not replace it.
                    if (!changedPhoto) {
                        Glide.with(activity).load(loginUser.getAvatar())
                                .crossFade()
                                .transform(new CircleTransformGlide(getAvivActivity()))
                                .into(profileAvatar);
                    }
                }
                settingsNameEt.setText(loginUser.getFirstName());
                settingsLastNameEt.setText(loginUser.getLastName());

                // A known email is shown read-only; nothing in this class enables the field again.
                if (loginUser.getEmail() != null) {
                    settingsEmailEt.setText(loginUser.getEmail());
                    settingsEmailEt.setEnabled(false);
                }
                pushNotificationChb.setChecked(loginUser.isNotificationsEnabled());
                settingsPhoneEt.setText(loginUser.getPhoneNumber());
                setSightUpWithSocialMediaButtons(loginUser);
            }
        }

        /**
         * Shows only the link buttons for providers not yet joined: EMAIL shows both, FACEBOOK
         * hides Facebook, GOOGLE hides Google, MIX hides both, and any other type leaves
         * visibility as it was. getAccountType() must be non-null, or the first equals call
         * throws.
         */
        private void setSightUpWithSocialMediaButtons(LoginUser user) {
            if (user.getAccountType().equals(AccountType.EMAIL)) {
                buttonSignFb.setVisibility(View.VISIBLE);
                buttonSignGp.setVisibility(View.VISIBLE);
            } else if (user.getAccountType().equals(AccountType.FACEBOOK)) {
                buttonSignFb.setVisibility(View.GONE);
                buttonSignGp.setVisibility(View.VISIBLE);
            } else if (user.getAccountType().equals(AccountType.GOOGLE)) {
                buttonSignFb.setVisibility(View.VISIBLE);
                buttonSignGp.setVisibility(View.GONE);
            } else if (user.getAccountType().equals(AccountType.MIX)) {
                buttonSignGp.setVisibility(View.GONE);
                buttonSignFb.setVisibility(View.GONE);
            }
        }

        @OnClick(R.id.button_sign_fb)
        public void facebookJoinAccountAction() {
            activity.logInFacebook();
        }

        @OnClick(R.id.button_sign_gp)
        public void googleJoinAccountAction() {
            activity.loginInGooglePlus();
        }

        @OnClick({R.id.settings_avatar_container, R.id.add_photo_tv})
        public void chooseProfileAvatar() {
            activity.showImageChooserDialog();
        }

        @OnClick(R.id.save)
        public void saveAction() {
            // Nothing is sent unless the validator accepts all four fields.
            if (AccountValidator.isAllFieldsAreValid(getAvivActivity(), settingsNameEt, settingsLastNameEt, settingsEmailEt, settingsPhoneEt)) {
                LoginUser user = new LoginUser(settingsNameEt, settingsLastNameEt, settingsEmailEt, pushNotificationChb.isChecked());
                // The id is the loaded profile's; before the profile has loaded, or if it failed,
                // the request goes without one.
                user.setId(this.user != null ? this.user.getId() : null);
                // Concatenating with "" turns the Editable into a String.
                user.setPhoneNumber(settingsPhoneEt.getText() + "");
                // The photo is attached only when it was picked since the fragment was created, so
                // an unchanged avatar is not uploaded again.
                if (photo != null && changedPhoto) {
                    user.setPhotoUri(photo);
                }
                // The execute call below uses ALWAYS_EXPIRED, so an edit is never answered from
                // the cache.
                EditAccountRequest editAccountRequest = new EditAccountRequest(Object.class, getAvivActivity(), user);
                // The result goes to the inner listener, not to this fragment's LoginUser
                // callbacks.
                spiceManager.execute(editAccountRequest, SettingsFragments.class, DurationInMillis.ALWAYS_EXPIRED, new EditAccountRequestListener());
            }
        }

        /**
         * Inner rather than static so it can call the fragment's getAvivActivity for its toasts;
         * it holds a reference to the fragment while the request runs.
         */
        public class EditAccountRequestListener implements RequestListener<Object> {

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Log.d("onRequestFailure", spiceException + "");
                // Only HTTP status errors show the failure toast; any other failure, such as a
                // missing network, is only logged.
                if (spiceException.getCause() instanceof HttpStatusCodeException) {
                    HttpStatusCodeException clientException = (HttpStatusCodeException) spiceException.getCause();
                    Toast.makeText(getAvivActivity(), R.string.edit_failed, Toast.LENGTH_SHORT)
                            .show();
                    Log.d("onRequestFailure", spiceException + " code error: " + spiceException.getCause() + " message: " + clientException.getCause());
                }
            }

            @Override
            public void onRequestSuccess(Object respounce) {
                // Only a toast is shown; the form and the user field are not reloaded here.
                Toast.makeText(getAvivActivity(), R.string.edit_success, Toast.LENGTH_SHORT)
                        .show();
            }
        }


}
