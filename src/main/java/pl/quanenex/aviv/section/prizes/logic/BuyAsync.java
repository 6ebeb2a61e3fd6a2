/*
 * Spends the game's credit price on the server and starts the game when that succeeds. call()
 * sends the POST and records how it went in two flags. onDataUpdateSuccess then reads the returned
 * Boolean and those flags to pick one outcome: start the game, refresh the access token and retry,
 * show a server error toast, or show a not-enough-credits alert.
 */
package pl.quanenex.aviv.section.prizes.logic;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.protocol.HTTP;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.user.AccessToken;
import pl.quanenex.commons.async.interfaces.DataUpdateListener;

public class BuyAsync extends BuyGameBaseAsync<Boolean> implements DataUpdateListener<Boolean> {

    public static final String TAG = BuyAsync.class.getSimpleName();

    /**
     * Set by call() on a network or protocol error, so the result callback can tell it apart from
     * a refused purchase.
     */
    private boolean exeption = false;
    /**
     * Set by call() on HTTP 401; leads to a token refresh instead of the alert.
     */
    private boolean unautorized = false;

    public BuyAsync(AvivActivity context, Game game, Prize prize) {
        super(context, game, prize);
        setListener(this);
    }

    @Override
    protected Boolean call() throws Exception {
        HttpClient httpclient = new DefaultHttpClient();
        try {
            HttpPost buyInPost = new HttpPost(context.getString(R.string.base_api_url)+"credits/spend");
            addHeaderToPost(buyInPost);
            // The body carries the game's credit price and id; a price of 5 and an id of 12
            // serialize to amount_of_credits 5 and game_id 12.
            BuyIn object = new BuyIn(game.getCreditsNeededToPlay(), game.getId());
            String value = initJsonMapper().writeValueAsString(object);

            StringEntity se = new StringEntity(value);
            se.setContentType(new BasicHeader(HTTP.CONTENT_TYPE, "application/json"));
            buyInPost.setEntity(se);
            HttpResponse buyInRes = httpclient.execute(buyInPost);
            // Only 200 counts as a purchase; any other status falls through to false, and 401 also
            // flags the token problem.
            if (buyInRes.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                Log.d(TAG, "response credits/spend 200");

                return true;
            } else if (buyInRes.getStatusLine().getStatusCode() == HttpStatus.SC_UNAUTHORIZED) {
                unautorized = true;
            }
        } catch (ClientProtocolException e) {
            exeption = true;
            Log.d(TAG, "ClientProtocolException "+e);
        } catch (IOException e) {
            exeption = true;
            Log.d(TAG, "IOException "+e);
        }
        return false;
    }

    @Override
    public void onStartUpdate() {

    }

    @Override
    public void onDataUpdateSuccess(Boolean purchase) {
        if(purchase){
           startGame();   
        }else {
            // False with neither flag set means the server answered with a status other than 200
            // or 401, which ends in the not-enough-credits alert.
            if(unautorized){
                refreshAccessToken(avivActivity.getSpiceMenager(), new AccessTokenRequestListener());
            }else if(exeption){
                Toast.makeText(context, R.string.server_error, Toast.LENGTH_SHORT).show();
            }else{
                showAlert();
            }       
        }  
    }

    private void showAlert() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.play_now)
                .setMessage(context.getString(R.string.not_enough_credits))
                .setPositiveButton(android.R.string.ok, null)
                .setIcon(R.drawable.ic_launcher)
                .show();
    }

    @Override
    public void onDataUpdateFailure(Exception e) {

    }

    private class AccessTokenRequestListener implements RequestListener<AccessToken> {
        @Override
        public void onRequestFailure(SpiceException spiceException) {

        }

        @Override
        public void onRequestSuccess(AccessToken result) {
            // hasRefreshToken() belongs to the BuyAsync that made this refresh, so only a first
            // attempt retries; the retry is marked, and a second 401 there refreshes the token but
            // starts no third purchase.
            if(!hasRefreshToken()){
                BuyAsync buyAsync = new BuyAsync(avivActivity, game, prize);
                buyAsync.setRefreshToken(true);
                buyAsync.executeXplat();
            }
        }
    }
}
