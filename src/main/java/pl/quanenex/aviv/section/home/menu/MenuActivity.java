/*
 * Hosts the home menu fragment and runs Google and Facebook sign-in for it. Each provider's result
 * arrives here, through onActivityResult for Google and through the Facebook callback manager. It
 * is then handed as a token to whatever listener the menu container holds. Logout from the header
 * is passed to that same listener. Both sign-in clients are built in onCreate before the fragment
 * is added, so its buttons find them ready.
 */
package pl.quanenex.aviv.section.home.menu;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.orhanobut.logger.Logger;

import java.util.Arrays;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.home.interfaces.SocialMediaLoginListener;
import pl.quanenex.aviv.section.home.interfaces.SocialService;
import pl.quanenex.aviv.user.AccessToken;

public class MenuActivity extends AvivActivity implements View.OnClickListener {

    /**
     * Request code marking the Google sign-in intent; onActivityResult sends every other code to
     * Facebook.
     */
    static final int REQUEST_CODE_PICK_ACCOUNT = 1000;

    private GoogleSignInClient googleSignInClient;
    private CallbackManager facebookCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        initGoogleClient();
        initFacebookManager();
        setMenuFragment();
        showMenuHeader();
    }

    private void initGoogleClient() {
        // Asks for a server auth code and email; the auth code, not an ID token, is what later
        // goes to the backend as the Google token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        googleSignInClient = GoogleSignIn.getClient(this, gso);

    }

    private void initFacebookManager() {
        facebookCallbackManager = CallbackManager.Factory.create();

        // The callback only fires once onActivityResult forwards results to
        // facebookCallbackManager; cancel is ignored and errors are only logged.
        LoginManager.getInstance().registerCallback(facebookCallbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleSuccessfulFacebookLogin(loginResult);
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Logger.e(error.getMessage());
                    }
                });
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so it overrides the transition of the closing back navigation.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    private void showMenuHeader() {
        // Shows the logout button only with a stored token; the menu button and coins are always
        // hidden here and the back button shown.
        if (AccessToken.getAccessTokenSp() != null)
            showLogOutButton();
        hideMenuButton();
        showHeaderBackButton();
        showCoinsInHeader(false);
    }

    @Override
    public void onLogOutAction() {
        // The fragment clears its state before the header button is hidden.
        getSocialMediaListener().onLogOut();
        hideLogOutButton();
    }

    private void setMenuFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        HomeMenuFragment menuFragment = new HomeMenuFragment();
        // replace leaves a single fragment in menu_container, the one getSocialMediaListener looks
        // up.
        fragmentTransaction.replace(R.id.menu_container, menuFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_PICK_ACCOUNT) {
            GoogleSignInResult googleSignResult = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSuccessfulGoogleLogin(googleSignResult);
        } else {
            // Any other code, including Facebook's own, is forwarded for the callback registered
            // in initFacebookManager.
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSuccessfulGoogleLogin(GoogleSignInResult googleSignResult) {
        // Success with a null account falls to the error branch; the toast shows the status code
        // and message.
        if (googleSignResult.isSuccess() && googleSignResult.getSignInAccount()!=null){
            getSocialMediaListener().onSuccessSocialMediaLogin(SocialService.GOOGLE, googleSignResult.getSignInAccount().getServerAuthCode());
        } else {
            Logger.e(googleSignResult.getStatus().getStatusMessage());
            Toast.makeText(this, getString(R.string.alert_can_not_get_user_credentials,
                    googleSignResult.getStatus().getStatusCode(), googleSignResult.getStatus().getStatusMessage()),
                    Toast.LENGTH_SHORT
            ).show();
        }
    }

    private void handleSuccessfulFacebookLogin(LoginResult loginResult) {
        getSocialMediaListener().onSuccessSocialMediaLogin(SocialService.FACEBOOK, loginResult.getAccessToken().getToken());
    }

    public void logInGooglePlus() {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, REQUEST_CODE_PICK_ACCOUNT);
    }

    public void logInFacebook() {
        // Requests the public profile and email read permissions; the result comes back via
        // onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public SocialMediaLoginListener getSocialMediaListener() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.menu_container);
        // Falls back to NULL so callers can invoke it without a null check; results arriving while
        // the container holds no listener are dropped.
        return fragment instanceof SocialMediaLoginListener ? (SocialMediaLoginListener) fragment : SocialMediaLoginListener.NULL;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_back_button: {
                onBackPressed();
                break;
            }
            default: {
                // Unhandled ids go to AvivActivity's click handling.
                super.onClick(v);
            }
        }
    }
}
