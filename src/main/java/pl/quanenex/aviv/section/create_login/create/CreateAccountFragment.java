/*
 * Registration page: ButterKnife binds the form views and click handlers, and signIn validates the
 * fields before sending a RegisterUserRequest through spiceManager. The chosen photo reaches the
 * fragment in two ways. A new instance gets it in its arguments, which getExtras reads, and a live
 * instance gets it through refreshFragmentWithPhotoUri from the adapter. registerViews shows the
 * stored Uri once the views exist. Taps on the photo controls ask the hosting CreateLoginActivity
 * to open its image chooser. The listener reports the request's outcome as toasts and closes the
 * activity on success.
 */
package pl.quanenex.aviv.section.create_login.create;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.octo.android.robospice.retry.DefaultRetryPolicy;

import org.springframework.web.client.HttpStatusCodeException;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.section.create_login.CreateLoginActivity;
import pl.quanenex.aviv.section.create_login.create.logic.AccountValidator;
import pl.quanenex.aviv.section.create_login.create.logic.RegisterUserRequest;
import pl.quanenex.aviv.user.LoginUser;
import pl.quanenex.aviv.utils.RegistrationErrorChecker;
import pl.quanenex.aviv.widget.transformation.CircleTransform;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class CreateAccountFragment extends AvivBaseFragment {

    /**
     * Shared by createFragment, which writes the Uri, and getExtras, which reads it back.
     */
    private static final String PHOTO_BUNDLE_KEY = "photo_key";
    @BindView(R.id.profile_avatar)
    ImageView profileAvatar;
    @BindView(R.id.settings_name_et)
    EditText settingsNameEt;
    @BindView(R.id.settings_email_et)
    EditText settingsEmailEt;
    @BindView(R.id.settings_password_et)
    EditText settingsPasswordEt;
    @BindView(R.id.settings_confirm_password_et)
    EditText settingsConfirmPasswordEt;
    @BindView(R.id.button_sign_in)
    FontableTextView buttonSignIn;
    @BindView(R.id.add_photo)
    RelativeLayout addPhoto;
    @BindView(R.id.add_photo_tv)
    FontableTextView addPhotoTv;
    @BindView(R.id.settings_last_name_et)
    EditText settingsLastNameEt;
    @BindView(R.id.push_notification_chb)
    CheckBox pushNotificationChb;

    /**
     * Null when no photo was chosen; registration then goes out without a photo.
     */
    private Uri photo;

    public CreateAccountFragment() {
    }

    public static CreateAccountFragment createFragment(Uri selectedPhoto) {
        CreateAccountFragment fragment = new CreateAccountFragment();
        // With no photo the fragment gets no arguments at all.
        if(selectedPhoto != null) {
            Bundle bundle = new Bundle();
            bundle.putParcelable(PHOTO_BUNDLE_KEY, selectedPhoto);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_create_account;
    }

    /**
     * Needs the views to be bound because it touches profileAvatar and addPhoto. A null Uri only
     * clears the stored value and leaves the views as they are, so a photo already shown stays
     * visible.
     */
    public void refreshFragmentWithPhotoUri(Uri selectedPhoto) {
        photo = selectedPhoto;
        if(selectedPhoto != null) {
            // The image is replaced by the avatar, and the label changes to offer editing.
            profileAvatar.setImageBitmap(CircleTransform.circleCrop(selectedPhoto));
            profileAvatar.setVisibility(View.VISIBLE);
            addPhoto.setVisibility(View.GONE);
            addPhotoTv.setText(R.string.edit_your_photo);
        }
    }

    @Override
    protected void registerViews(View view) {
        // Shows any photo that came in the arguments, now that the views exist.
        refreshFragmentWithPhotoUri(photo);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        // The check leaves photo untouched when the bundle carries no photo.
        if(bundle.containsKey(PHOTO_BUNDLE_KEY)) {
            photo = bundle.getParcelable(PHOTO_BUNDLE_KEY);
        }
    }

    @OnClick(R.id.button_sign_in)
    @Optional
    public void signIn() {
        // Registration is sent only when the validator accepts name, last name, password,
        // confirmation and email.
        if (AccountValidator.isAllFieldsAreValid(getAvivActivity(), settingsNameEt, settingsLastNameEt, settingsPasswordEt, settingsConfirmPasswordEt, settingsEmailEt)) {
            // Built from the field views together with the checkbox state for push notifications.
            LoginUser loginUser = new LoginUser(settingsNameEt, settingsLastNameEt,  settingsPasswordEt, settingsConfirmPasswordEt, settingsEmailEt, pushNotificationChb.isChecked());
            if(photo != null) {
                loginUser.setPhotoUri(photo);
            }
            // The server's reply is read as a plain String.
            RegisterUserRequest registerUserRequest = new RegisterUserRequest(String.class, getAvivActivity(), loginUser);
            // Retry once after 2500 ms with a backoff multiplier of 1.
            registerUserRequest.setRetryPolicy(new DefaultRetryPolicy(1, DefaultRetryPolicy.DEFAULT_DELAY_BEFORE_RETRY, 1));
            // The listener is an inner class, so its toasts and finish() use this fragment's
            // activity.
            spiceManager.execute(registerUserRequest, new RegisterUserRequestListener());
        }
    }

    public class RegisterUserRequestListener implements RequestListener<String> {

        @Override
        public void onRequestFailure(SpiceException exception) {
            // Only HTTP status errors carry a response body to inspect; any other failure gets the
            // generic register_failed toast.
            if(exception.getCause() instanceof HttpStatusCodeException) {
                HttpStatusCodeException exceptionCause = (HttpStatusCodeException) exception.getCause();
                // A status error with no body shows no toast.
                if (exceptionCause.getResponseBodyAsString() != null) {
                    String responceBody = exceptionCause.getResponseBodyAsString();
                    // The body decides the message: the email-taken text when
                    // RegistrationErrorChecker reports it, the server error text otherwise.
                    if(RegistrationErrorChecker.isEmailExistErrorOcurred(responceBody)) {
                        Toast.makeText(getAvivActivity(), R.string.error_email_already_taken, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getAvivActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }

                    Log.d("onRequestFailure", "spiceException: " + exceptionCause.getResponseBodyAsString());
                }
            } else  {
                Toast.makeText(getAvivActivity(), R.string.register_failed, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onRequestSuccess(String successString) {
            Toast.makeText(getAvivActivity(), R.string.register_success, Toast.LENGTH_LONG).show();
            // Finishing the host activity returns the user to the screen that opened registration.
            getActivity().finish();
        }
    }

    @OnClick(R.id.add_photo)
    @Optional
    public void addPhotoAction() {
        ((CreateLoginActivity)getActivity()).showImageChooserDialog();
    }

    @OnClick({R.id.add_photo_tv, R.id.profile_avatar})
    @Optional
    public void addPhotoTvAction() {
        ((CreateLoginActivity)getActivity()).showImageChooserDialog();
    }
}
