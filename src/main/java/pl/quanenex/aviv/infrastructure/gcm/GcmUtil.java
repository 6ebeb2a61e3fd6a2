/*
 * Posts this installation's device id to the server's register or unregister endpoint. Registering
 * is authorised by a token the caller has just received, and unregistering by the one stored now.
 * Both public methods go through send, which runs a PushDeviceRequest on the activity's
 * SpiceManager and only logs the outcome. The request reads the device id from shared preferences
 * while its form is built, and creates and stores a random UUID the first time.
 */
package pl.quanenex.aviv.infrastructure.gcm;

import android.content.SharedPreferences;
import android.util.Log;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.util.MultiValueMap;

import java.util.UUID;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.user.AccessToken;

/**
 * Tells the server which device a logged-in user gets push messages on, and that a logged-out
 * user no longer does.
 */
public class GcmUtil {
    private static final String TAG = GcmUtil.class.getSimpleName();
    /**
     * Preference key for the per-installation id; changing it would give every install a new id.
     */
    private static final String DEVICE_ID_KEY = "push_device_id";

    private final AvivActivity activity;

    public GcmUtil(AvivActivity activity) {
        this.activity = activity;
    }

    public void registerUser(AccessToken accessToken) {
        // The header value is the token type, a space, then the token, e.g. type T and token X
        // give "T X".
        send("user/push-device/register", accessToken.getTokenType() + " " + accessToken.getAccessToken());
    }

    /**
     * Sent with the token stored now, as the caller clears it right after.
     */
    public void unregisterUser() {
        send("user/push-device/unregister", AccessToken.getAutorizationSp());
    }

    private void send(String methodName, String authorization) {
        // Runs asynchronously, and both outcomes are only logged under the endpoint name, so
        // callers get no signal whether the server accepted the change.
        activity.getSpiceMenager().execute(new PushDeviceRequest(methodName, authorization), new RequestListener<String>() {
            @Override
            public void onRequestFailure(SpiceException spiceException) {
                Log.e(TAG, methodName, spiceException);
            }

            @Override
            public void onRequestSuccess(String result) {
                Log.d(TAG, methodName + " " + result);
            }
        });
    }

    /**
     * One id per installation, made on first use.
     */
    private static String getDeviceId() {
        SharedPreferences preferences = AvivApp.daggerComponent.getSharedPreferences();
        String deviceId = preferences.getString(DEVICE_ID_KEY, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            // commit writes synchronously, so the id is stored before the request that uses it
            // goes out, and every later call reads the same value back.
            preferences.edit().putString(DEVICE_ID_KEY, deviceId).commit();
        }
        return deviceId;
    }

    /**
     * A non-static inner class, so it can hand the enclosing activity to AvivRequest as its
     * context.
     */
    private class PushDeviceRequest extends AvivRequest<String> {
        private final String methodName;
        private final String authorization;

        PushDeviceRequest(String methodName, String authorization) {
            super(String.class, activity);
            this.methodName = methodName;
            this.authorization = authorization;
        }

        @Override
        public void addHeaderParams(HttpHeaders headers) {
            headers.add(AUTORIZATION_KEY, authorization);
        }

        @Override
        public void addRequestParams(MultiValueMap<String, String> data) {
            // The id is read, or created on first use, while the form is being built, not when the
            // request object is made.
            data.add("device_id", getDeviceId());
        }

        @Override
        public String getMethodName() {
            return methodName;
        }

        @Override
        public HttpMethod getHttpMethod() {
            return HttpMethod.POST;
        }
    }
}
