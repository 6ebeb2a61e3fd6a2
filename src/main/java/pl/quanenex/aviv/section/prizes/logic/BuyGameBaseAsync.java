/*
 * Shared base for the purchase tasks: holds the activity, game and prize they act on, and gives
 * them the JSON mapper, the common request headers, the token refresh and the step that opens the
 * game screen. A subclass builds its POST, calls addHeaderToPost before sending it, and uses
 * refreshAccessToken with the refreshToken flag to retry once after a 401.
 */
package pl.quanenex.aviv.section.prizes.logic;

import android.content.Intent;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.PropertyNamingStrategy;
import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.request.listener.RequestListener;

import org.apache.http.client.methods.HttpPost;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.game.GameActivity;
import pl.quanenex.aviv.section.home.menu.logic.AccessTokenRequest;
import pl.quanenex.aviv.section.home.menu.logic.UserLoginGrandType;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.commons.async.base.SimplifiedAsyncTask;
import pl.quanenex.commons.async.interfaces.DataUpdateListener;

public abstract class BuyGameBaseAsync<N> extends SimplifiedAsyncTask<N> implements DataUpdateListener<N> {

    public AvivActivity avivActivity;
    public Game game;
    public Prize prize;

    /**
     * When true, startGame closes the current activity after opening the game screen.
     */
    public boolean finishAfterDownload = false;
    /**
     * Marks a task created as the retry after a token refresh; the refresh listeners check it so a
     * retry does not spawn another.
     */
    private boolean refreshToken = false;

    public static final String AUTORIZATION_KEY = "Authorization";
    public static final String X_LANG_KEY = "X-Lang";
    public static final String X_VERSION_KEY = "X-Version";
    public static final String X_PLATFORM_KEY = "X-Platform";

    public BuyGameBaseAsync(AvivActivity context, Game game, Prize prize) {
        super(context);
        this.avivActivity = context;
        this.activity = context;
        this.game = game;
        this.prize = prize;
    }

    public void setFinishAfterDownload(boolean finishAfterDownload) {
        this.finishAfterDownload = finishAfterDownload;
    }

    /**
     * Builds a new mapper per call: unknown JSON keys are ignored, camelCase names map to
     * snake_case (availableAttempts to available_attempts), and fields are read and written
     * directly without getters or setters.
     */
    public static ObjectMapper initJsonMapper(){
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        mapper.setPropertyNamingStrategy(new PropertyNamingStrategy.LowerCaseWithUnderscoresStrategy());
        mapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        return mapper;
    }

    public void addHeaderToPost(HttpPost httppost) {
        // The Authorization value is taken from AccessToken each time headers are added; language
        // is fixed to PL, and version and platform come from the app state.
        httppost.addHeader(AUTORIZATION_KEY, AccessToken.getAutorizationSp());
        httppost.addHeader(X_LANG_KEY, "PL");
        httppost.addHeader(X_VERSION_KEY, AvivApp.daggerComponent.getAppState().versionName);
        httppost.addHeader(X_PLATFORM_KEY, AvivApp.daggerComponent.getAppState().platformName);
    }

    public void setRefreshToken(boolean refreshToken) {
        this.refreshToken = refreshToken;
    }

    public boolean hasRefreshToken() {
        return refreshToken;
    }

    public void startGame() {
        // The game screen reads the game and prize back under GameActivity's keys.
        Intent i = new Intent(context, GameActivity.class);
        i.putExtra(GameActivity.GAME_BUNDLE_KEY, game);
        i.putExtra(GameActivity.PRIZE_BUNDLE_KEY, prize);
        context.startActivity(i);
        if(finishAfterDownload){
            activity.finish();
        }
    }

    public void refreshAccessToken(SpiceManager mSpiceManager, RequestListener<AccessToken> requestListener) {
        AccessTokenRequest request = new AccessTokenRequest(context, AccessToken.getRefreshTokenSp(), UserLoginGrandType.REFRESH_TOKEN);
        // The response is cached under BuyGameBaseAsync.class for one second, so a repeat within
        // that window may be answered from the cache.
        mSpiceManager.execute(request, BuyGameBaseAsync.class, DurationInMillis.ONE_SECOND, requestListener);
    }
}
