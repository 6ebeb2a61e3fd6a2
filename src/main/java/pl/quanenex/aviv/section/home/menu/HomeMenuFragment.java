/*
 * Side menu screen that switches between login buttons and the signed-in user's name, avatar and
 * credits. A social sign-in token from the host activity is exchanged for an access token, which
 * then drives a request for the user profile. A 401 on that request triggers a refresh-token
 * exchange that loops back to the profile request. The profile is cached under the fragment's
 * simple name, read on resume before a fresh fetch, and dropped on logout. Buttons open the other
 * screens or start sign-in through the host.
 */
package pl.quanenex.aviv.section.home.menu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.springframework.http.HttpStatus;
import org.springframework.web.client.HttpStatusCodeException;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.infrastructure.gcm.GcmUtil;
import pl.quanenex.aviv.section.buyin.BuyInActivity;
import pl.quanenex.aviv.section.contact.ContactActivity;
import pl.quanenex.aviv.section.create_login.CreateLoginActivity;
import pl.quanenex.aviv.section.home.interfaces.SocialMediaLoginListener;
import pl.quanenex.aviv.section.home.interfaces.SocialService;
import pl.quanenex.aviv.section.home.menu.logic.AccessTokenRequest;
import pl.quanenex.aviv.section.home.menu.logic.LoginUserRequest;
import pl.quanenex.aviv.section.home.menu.logic.UserLoginGrandType;
import pl.quanenex.aviv.section.regulations.RegulationsActivity;
import pl.quanenex.aviv.section.show_more.ShowMoreActivity;
import pl.quanenex.aviv.section.winners.WinnerListActivity;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.aviv.user.LoginUser;
import pl.quanenex.aviv.widget.transformation.CircleTransformGlide;
import pl.quanenex.commons.util.ViewUtil;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class HomeMenuFragment extends AvivBaseFragment implements View.OnClickListener,
        SocialMediaLoginListener {

    @BindView(R.id.login_buttons_container)
    LinearLayout loginButtonsContainer;

    @BindView(R.id.name_tv)
    FontableTextView nameTv;

    @BindView(R.id.point_count)
    FontableTextView pointCount;

    @BindView(R.id.user_info_container)
    LinearLayout userInfoContainer;

    @BindView(R.id.line_below_buy_creadits)
    View lineBelowBuyCreadits;

    @BindView(R.id.avatar_image)
    ImageView avatarImage;

    /**
     * Host activity, set on attach; the fragment assumes it runs inside MenuActivity and calls its
     * login and header methods.
     */
    public MenuActivity menuActivity;

    public HomeMenuFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws if the fragment is attached to any other activity.
        menuActivity = (MenuActivity) getActivity();
    }

    @Override
    protected int layoutId() {
        return R.layout.fragment_home_menu;
    }

    @Override
    protected void registerViews(View content) {
        // Routes all nine menu buttons to onClick below; a button id added here also needs a case
        // there.
        ViewUtil.setClickListener(content, this,
                R.id.button_sign_fb, R.id.button_sign_gp, R.id.button_buy_creadits,
                R.id.button_show_more, R.id.button_sign_in_email, R.id.button_invite_friend,
                R.id.button_winner_list, R.id.button_terms_conditions, R.id.button_contact_with_us);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeMenuFragment", "access: " + AccessToken.getAccessTokenSp());
        // Only a stored access token triggers the profile load; with none, nothing here changes
        // the views.
        if (AccessToken.getAccessTokenSp() != null) {
            menuActivity.showLogOutButton();
            // Both the cached read and the fresh request below report to UserLoginRequestListener,
            // so a cached profile fills the header first and the network result overwrites it.
            // ALWAYS_RETURNED accepts a cache of any age and ALWAYS_EXPIRED forces the network.
            LoginUserRequest userRequest = new LoginUserRequest(LoginUser.class, menuActivity);

            // Cache key is the fragment's simple name, the same key that onLogOut clears and the
            // token listeners, HomeActivity and SettingsFragments write under.
            spiceManager.getFromCache(LoginUser.class, HomeMenuFragment.class.getSimpleName(), DurationInMillis.ALWAYS_RETURNED, new UserLoginRequestListener());
            // The fresh result replaces the cached one under the same key.
            spiceManager.execute(userRequest, HomeMenuFragment.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, new UserLoginRequestListener());
        }
    }

    public void startBuyCreaditsActivity() {
        Intent intent = new Intent(getActivity(), BuyInActivity.class);
        startActivity(intent);
    }

    public void startShowMoreActivity() {
        Intent intent = new Intent(getActivity(), ShowMoreActivity.class);
        startActivity(intent);
        // Must run right after startActivity to replace the default transition for this launch.
        getAvivActivity().overridePendingTransition(R.anim.animation_in_form_down, R.anim.animation_out_from_up);
    }

    public void showCreateAccountFromEmail() {
        Intent intent = new Intent(getActivity(), CreateLoginActivity.class);
        startActivity(intent);
        getAvivActivity().overridePendingTransition(R.anim.animation_in_form_down, R.anim.animation_out_from_up);
    }

    public void showInviteFriend() {
        // SENDTO with a mailto URI limits the chooser to mail apps; the recipient, subject and
        // body all come from string resources.
        Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", getString(R.string.invite_fiend_email_address), null));
        email.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.invite_friend_email_title));
        email.putExtra(Intent.EXTRA_TEXT, getString(R.string.invite_friend_message));

        startActivity(Intent.createChooser(email, getString(R.string.invite_friend_dialog_title)));
    }

    public void startWinnerListActivity() {
        Intent intent = new Intent(getActivity(), WinnerListActivity.class);
        startActivity(intent);
    }

    public void startRegulationsActivity() {
        Intent intent = new Intent(getActivity(), RegulationsActivity.class);
        startActivity(intent);
    }

    public void startContactActivity() {
        Intent intent = new Intent(getActivity(), ContactActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Ids without a case are ignored; only ids registered in registerViews reach here.
        switch (v.getId()) {
            case R.id.button_sign_fb: {
                menuActivity.logInFacebook();
                break;
            }
            case R.id.button_sign_gp: {
                menuActivity.logInGooglePlus();
                break;
            }
            case R.id.button_buy_creadits: {
                startBuyCreaditsActivity();
                break;
            }
            case R.id.button_show_more: {
                startShowMoreActivity();
                break;
            }
            case R.id.button_sign_in_email: {
                showCreateAccountFromEmail();
                break;
            }
            case R.id.button_invite_friend: {
                showInviteFriend();
                break;
            }
            case R.id.button_winner_list: {
                startWinnerListActivity();
                break;
            }
            case R.id.button_terms_conditions: {
                startRegulationsActivity();
                break;
            }
            case R.id.button_contact_with_us: {
                startContactActivity();
                break;
            }
        }
    }

    /**
     * Logged in shows the user info and the line under buy credits and hides the login buttons;
     * logged out is the reverse.
     */
    public void setViewToState(boolean isUserLogIn) {
        userInfoContainer.setVisibility(isUserLogIn ? View.VISIBLE : View.GONE);
        loginButtonsContainer.setVisibility(isUserLogIn ? View.GONE : View.VISIBLE);
        lineBelowBuyCreadits.setVisibility(isUserLogIn ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccessSocialMediaLogin(SocialService service, String authToken) {
        // Hidden again in the token failure callback or in the profile listener's callbacks.
        showProgressBar(true);
        // The provider token is sent with the provider's grant type, GOOGLE or FACEBOOK, taken
        // from SocialService.
        AccessTokenRequest accessTokenRequest = new AccessTokenRequest(menuActivity, authToken, service.getGrandType());
        // Token requests use the Class object as cache key, separate from the profile's string
        // key, and a one-second cache lifetime.
        spiceManager.execute(accessTokenRequest, HomeMenuFragment.class, DurationInMillis.ONE_SECOND, new AccessTokenRequestListener());
    }

    @Override
    public void onLogOut() {
        // Unregisters push first, then drops the cached profile so a later login can't show this
        // user's data from cache, then resets the views and clears the token.
        new GcmUtil(getAvivActivity()).unregisterUser();
        spiceManager.removeDataFromCache(LoginUser.class, HomeMenuFragment.class.getSimpleName());
        setViewToState(false);
        AccessToken.clearAccessTokenSp();
    }

    /**
     * Handles the token exchange for both social sign-in and refresh-token renewal.
     */
    public class AccessTokenRequestListener implements RequestListener<AccessToken> {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            showProgressBar(false);
            // Only HTTP status errors show a toast; other failures pass silently.
            if (spiceException.getCause() instanceof HttpStatusCodeException) {
                HttpStatusCodeException exception = (HttpStatusCodeException) spiceException.getCause();
                // 409 Conflict gets its own message about the email address; any other status
                // shows a generic server error.
                if (exception.getStatusCode().equals(HttpStatus.CONFLICT)) {
                    Toast.makeText(getContext(), R.string.email_address_conflict, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getAvivActivity(), R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onRequestSuccess(AccessToken accessToken) {
            // Proceeds only when an access token is stored in preferences; the returned
            // accessToken itself is passed only to push registration.
            if (AccessToken.getAccessTokenSp() != null) {
                menuActivity.showLogOutButton();
                LoginUserRequest userRequest = new LoginUserRequest(LoginUser.class, menuActivity);
                new GcmUtil(getAvivActivity()).registerUser(accessToken);
                // A successful profile load ends in UserLoginRequestListener; a 401 there starts a
                // refresh and comes back here.
                spiceManager.execute(userRequest, HomeMenuFragment.class.getSimpleName(), DurationInMillis.ONE_SECOND, new UserLoginRequestListener());
            }
        }
    }

    /**
     * Receives both the cached and the network profile; a null profile only hides the progress
     * bar.
     */
    public class UserLoginRequestListener implements RequestListener<LoginUser> {

        @Override
        public void onRequestFailure(SpiceException spiceException) {
            showProgressBar(false);
            if (spiceException.getCause() instanceof HttpStatusCodeException) {
                HttpStatusCodeException exception = (HttpStatusCodeException) spiceException.getCause();
                // Other statuses are ignored; on success the refresh's listener repeats the
                // profile request with the new token.
                if (exception != null && exception.getStatusCode() != null) {
                    // Expired access token: try to obtain a new one with the refresh token
                    if (exception.getStatusCode().equals(HttpStatus.UNAUTHORIZED)) {
                        AccessTokenRequest accessTokenRequest = new AccessTokenRequest(menuActivity, AccessToken.getRefreshTokenSp(), UserLoginGrandType.REFRESH_TOKEN);
                        spiceManager.execute(accessTokenRequest, HomeMenuFragment.class, DurationInMillis.ONE_SECOND, new AccessTokenRequestListener());
                        Log.d("onRequestFailure", "spiceException: " + exception.getResponseBodyAsString());

                    }
                }
            }
        }

        @Override
        public void onRequestSuccess(LoginUser loginUser) {
            showProgressBar(false);
            if (loginUser != null) {
                setViewToState(true);
                // The avatar is loaded asynchronously and cropped to a circle before it is shown.
                Glide.with(menuActivity)
                        .load(loginUser.getAvatar())
                        .crossFade()
                        .transform(new CircleTransformGlide(getAvivActivity()))
                        .into(avatarImage);
                // Appending an empty string turns the credit value into text for setText.
                pointCount.setText(loginUser.getCredits() + "");
                // First and last name are joined by one space.
                nameTv.setText(loginUser.getFirstName() + " " + loginUser.getLastName());

            }
        }
    }
}
