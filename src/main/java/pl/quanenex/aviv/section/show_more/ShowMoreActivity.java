/*
 * Hosts the user's game tabs and settings in one pager, fetches the game list once in onCreate and
 * hands it to the adapter on success. The settings page can join a Facebook or Google account:
 * logInFacebook and loginInGooglePlus start the provider's sign-in, onActivityResult routes the
 * result back, and joinAccount sends the provider's token to the server, refreshing settings on
 * success. Cropped photos chosen through PhotoSelectActivity go to the adapter as well.
 */
package pl.quanenex.aviv.section.show_more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Arrays;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.PhotoSelectActivity;
import pl.quanenex.aviv.section.home.menu.logic.UserLoginGrandType;
import pl.quanenex.aviv.section.show_more.adapter.ShowMoreFragmentPager;
import pl.quanenex.aviv.section.show_more.download.GameRequest;
import pl.quanenex.aviv.section.show_more.model.GameItemList;
import pl.quanenex.aviv.section.show_more.settings.logic.JoinSocialMediaAccount;

/**
 * The user's active games, finished games and settings, as three endless tabs. From the settings
 * the user may join a Facebook or Google account to this one.
 */
public class ShowMoreActivity extends PhotoSelectActivity implements RequestListener<GameItemList> {
    /**
     * Marks the Google sign-in result so onActivityResult can tell it apart from results that
     * Facebook or the parent class handle.
     */
    private static final int REQUEST_CODE_GOOGLE_SIGN_IN = 1003;

    private ShowMoreFragmentPager adapter;
    private CallbackManager facebookCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_more);
        showHeaderBackButton();
        adapter = new ShowMoreFragmentPager(this, getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(adapter);
        // the middle of the endless pager, on the active games tab
        viewPager.setCurrentItem(Integer.MAX_VALUE / 2 / 3 * 3);
        facebookCallbackManager = CallbackManager.Factory.create();
        // Registered before any login starts; the callback manager delivers Facebook's result here
        // only when onActivityResult forwards it.
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                joinAccount(UserLoginGrandType.FACEBOOK, loginResult.getAccessToken().getToken());
            }

            // Cancel and error leave the screen as it is, with no message.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        });
        spiceManager.execute(new GameRequest(GameItemList.class, this), this);
    }

    @Override
    protected void onCropImageSelected(Uri photoUri) {
        adapter.setChoosenFile(photoUri);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
    }

    @Override
    public void onRequestSuccess(GameItemList gameItems) {
        adapter.setGameItemsList(gameItems);
    }

    public void logInFacebook() {
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    public void loginInGooglePlus() {
        // Asks for a server auth code for the app's server client id; that code, not an ID token,
        // is what joinAccount sends.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestServerAuthCode(getString(R.string.google_server_client_id))
                .build();
        startActivityForResult(GoogleSignIn.getClient(this, options).getSignInIntent(), REQUEST_CODE_GOOGLE_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Google's result is handled here first; other codes go to the Facebook manager, and only
        // those it does not consume reach the parent class.
        if (requestCode == REQUEST_CODE_GOOGLE_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            // A failed or cancelled Google sign-in does nothing.
            if (result.isSuccess()) {
                joinAccount(UserLoginGrandType.GOOGLE, result.getSignInAccount().getServerAuthCode());
            }
        } else if (!facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shows progress until the server answers; success refreshes the settings page, failure shows
     * a server error toast.
     */
    private void joinAccount(UserLoginGrandType type, String token) {
        showProgressBar(true);
        spiceManager.execute(new JoinSocialMediaAccount(this, type, token), new RequestListener<String>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                showProgressBar(false);
                Toast.makeText(ShowMoreActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequestSuccess(String result) {
                showProgressBar(false);
                adapter.refreshSettingsFragmentOnSuccessSocialJoinAccount();
            }
        });
    }
}
