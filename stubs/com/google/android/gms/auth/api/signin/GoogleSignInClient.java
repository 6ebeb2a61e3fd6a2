/*
 * Stand-in for Google Play services' GoogleSignInClient (a sign-in service, not rebuilt): the sign-in
 * intent already carries the server auth code of this device's Google account, which the game
 * server stand-in accepts; the host hands the intent back as the activity result.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_AUTH_CODE = "server_auth_code";
    public static final String DEVICE_ACCOUNT_CODE = "google-device-account";

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_SERVER_AUTH_CODE, DEVICE_ACCOUNT_CODE);
    }
}
