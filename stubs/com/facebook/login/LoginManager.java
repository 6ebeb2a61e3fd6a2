/*
 * Stand-in for the Facebook SDK's LoginManager (a sign-in service, not rebuilt): the sign-in
 * activity it starts already carries the token of this device's Facebook account, which the game
 * server stand-in accepts; the host hands the intent back as the activity result.
 */
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOG_IN = "com.facebook.LOG_IN";
    public static final String EXTRA_TOKEN = "access_token";
    public static final String DEVICE_ACCOUNT_TOKEN = "facebook-device-account";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).callback = callback;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        // The permissions are ignored; the SDK asks the user to grant them.
        activity.startActivityForResult(new Intent(ACTION_LOG_IN).putExtra(EXTRA_TOKEN, DEVICE_ACCOUNT_TOKEN), REQUEST_CODE);
    }
}
