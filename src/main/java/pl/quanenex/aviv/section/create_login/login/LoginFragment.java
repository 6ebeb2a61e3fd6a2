/*
 * Login screen. The sign-in button sends the entered email and password through the spice manager
 * as an access-token request, with this fragment as listener. A progress bar is shown while the
 * request runs and is hidden in either callback. On success, the token goes to
 * GcmUtil.registerUser, a toast confirms, and a back press leaves the screen. On failure, only an
 * error toast appears.
 */
package pl.quanenex.aviv.section.create_login.login;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.springframework.web.client.HttpStatusCodeException;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.infrastructure.gcm.GcmUtil;
import pl.quanenex.aviv.section.home.menu.logic.AccessTokenRequest;
import pl.quanenex.aviv.section.recover_password.RecoverPasswordActivity;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class LoginFragment extends AvivBaseFragment implements RequestListener<AccessToken> {

    @BindView(R.id.button_sign_in)
    FontableTextView buttonSignIn;
    @BindView(R.id.email_login)
    EditText emailLogin;
    @BindView(R.id.password_login)
    EditText passwordLogin;

    @Override
    protected int layoutId() {
        return R.layout.fragment_login_account;
    }

    @Override
    protected void registerViews(View content) {
    }

    @Optional
    @OnClick(R.id.button_sign_in)
    public void signIn() {

        AccessTokenRequest accessTokenRequest = new AccessTokenRequest(getAvivActivity(), emailLogin.getText().toString(), passwordLogin.getText().toString());
        // ALWAYS_EXPIRED stops a cached token from being reused, so each tap reaches the server;
        // the fragment class serves as the cache key.
        spiceManager.execute(accessTokenRequest, LoginFragment.class, DurationInMillis.ALWAYS_EXPIRED, this);
        showProgressBar(true);
    }

    /**
     * Optional lets the layout omit this button, in which case no listener is attached.
     */
    @Optional
    @OnClick(R.id.button_forgot_password)
    public void forgotPassword() {
        startActivity(new Intent(getContext(), RecoverPasswordActivity.class));
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // The server body is logged only for HTTP status errors; other failures go straight to the
        // generic toast.
        if (spiceException.getCause() instanceof HttpStatusCodeException) {
            HttpStatusCodeException httpStatusCodeException = (HttpStatusCodeException) spiceException.getCause();
            if (httpStatusCodeException.getResponseBodyAsString() != null) {
                Log.d("onRequestFailure", "spiceException: " + httpStatusCodeException.getResponseBodyAsString());
            }
        }
        Toast.makeText(getAvivActivity(), R.string.error_login, Toast.LENGTH_SHORT).show();
        showProgressBar(false);
    }

    @Override
    public void onRequestSuccess(AccessToken accessToken) {
        Log.d("onRequestSuccess", "accessToken received");
        showProgressBar(false);
        new GcmUtil(getAvivActivity()).registerUser(accessToken);
        Toast.makeText(getAvivActivity(), R.string.login_success, Toast.LENGTH_SHORT).show();
        // Leaves the screen as a back press would, returning to whatever opened it.
        getAvivActivity().onBackPressed();
    }
}
