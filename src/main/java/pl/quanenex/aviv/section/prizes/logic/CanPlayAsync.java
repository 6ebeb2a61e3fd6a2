/*
 * Asks the server whether the user may play this game for this prize, then guides the user from
 * the answer. call() sends the POST and either returns the parsed answer or returns null after
 * setting one flag. onDataUpdateSuccess then shows the attempts dialog, the buy-credits dialog or
 * the game-expired dialog, or refreshes the token. Choosing to buy hands off to BuyAsync through
 * onClick, carrying finishAfterDownload along.
 */
package pl.quanenex.aviv.section.prizes.logic;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.dialog.BuyInDialog;
import pl.quanenex.aviv.section.home.HomeActivity;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.commons.async.interfaces.DataUpdateListener;

public class CanPlayAsync extends BuyGameBaseAsync<CanPlayForAnswer>
        implements DataUpdateListener<CanPlayForAnswer>, DialogInterface.OnClickListener {

    public static final String TAG = CanPlayAsync.class.getSimpleName();
    /**
     * Set on any status not handled below, on network errors and on an unreadable 200 body; no
     * dialog is shown then.
     */
    private boolean exeption = false;
    /**
     * Set on HTTP 400; leads to the dialog offering to buy the game's credit price.
     */
    private boolean haveToBuyCreadits = false;
    /**
     * Set on HTTP 401; leads to a token refresh and one retry.
     */
    private boolean autorizationError = false;
    /**
     * Set on HTTP 410; leads to the game-expired dialog, whose button brings HomeActivity to the
     * front.
     */
    private boolean gameExpired = false;

    public CanPlayAsync(AvivActivity context, Game game, Prize prize) {
        super(context, game, prize);
        setListener(this);
    }

    @Override
    public void onStartUpdate() {

    }

    @Override
    public void onDataUpdateSuccess(CanPlayForAnswer canplay) {
        // A non-null answer only comes from a 200; the dialog's OK button opens the game.
        if (canplay != null) {
            BuyInDialog.showAttendsDialog(activity, canplay, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startGame();
                }
            });
        } else if (haveToBuyCreadits) {
            BuyInDialog.showDialog(activity, game.getCreditsNeededToPlay(), this);
        } else if (gameExpired) {
            BuyInDialog.showGameExpiredDialog(activity, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(activity, HomeActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    activity.startActivity(intent);
                }
            });
        } else if (!exeption) {
            // call() sets one flag per failed request, so only the 401 case acts here and any
            // other case ends silently.
            if (autorizationError) {
                refreshAccessToken(avivActivity.getSpiceMenager(), new AccessTokenRequestListener());
            }
        }
    }

    @Override
    public void onDataUpdateFailure(Exception e) {

    }

    @Override
    protected CanPlayForAnswer call() throws Exception {
        HttpClient httpclient = new DefaultHttpClient();
        // For game 12 and prize 3 the path ends in games/12/canplayfor/3.
        HttpPost httppost = new HttpPost(context.getString(R.string.base_api_url) + "games/" + game.getId() + "/canplayfor/" + prize.getId());

        try {
            addHeaderToPost(httppost);
            HttpResponse response = httpclient.execute(httppost);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                Log.d(TAG, "response canplayfor 200");
                String responseBody = EntityUtils.toString(response.getEntity());
                // Jackson's parse errors are IOExceptions, so a malformed body lands in the
                // IOException branch and yields null with exeption set.
                return initJsonMapper().readValue(responseBody, CanPlayForAnswer.class);
            } else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_BAD_REQUEST) {
                haveToBuyCreadits = true;
            } else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                autorizationError = true;
            } else if (response.getStatusLine().getStatusCode() == HttpStatus.SC_GONE) {
                gameExpired = true;
            } else {
                exeption = true;
            }

        } catch (ClientProtocolException e) {
            exeption = true;
            Log.d(TAG, "ClientProtocolException " + e);
        } catch (IOException e) {
            exeption = true;
            Log.d(TAG, "IOException " + e);
        }
        return null;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This task is the buy dialog's click listener; the purchase runs as a new BuyAsync for
        // the same game and prize.
        BuyAsync buyAsync = new BuyAsync(avivActivity, game, prize);
        buyAsync.setFinishAfterDownload(finishAfterDownload);
        buyAsync.executeXplat();
    }

    private class AccessTokenRequestListener implements RequestListener<AccessToken> {
        @Override
        public void onRequestFailure(SpiceException spiceException) {

        }

        @Override
        public void onRequestSuccess(AccessToken result) {
            // As in BuyAsync, only the first attempt retries; the retry keeps finishAfterDownload
            // so a later start of the game still closes the screen if asked.
            if (!hasRefreshToken()) {
                CanPlayAsync canPlayAsync = new CanPlayAsync(avivActivity, game, prize);
                canPlayAsync.setRefreshToken(true);
                canPlayAsync.setFinishAfterDownload(finishAfterDownload);
                canPlayAsync.executeXplat();
            }
        }
    }
}
