/* Stand-in for Google Play services' GoogleSignInResult (a sign-in service, not rebuilt): a result intent without an auth code is a cancelled sign-in. */
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private static final int SIGN_IN_CANCELLED = 12501;

    private final GoogleSignInAccount account;
    private final Status status;

    private GoogleSignInResult(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.status = status;
    }

    /**
     * Any intent without a code counts as cancelled, while Play services also reports other
     * failures, such as network errors.
     */
    public static GoogleSignInResult fromIntent(Intent data) {
        String code = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_SERVER_AUTH_CODE);
        return code == null
                ? new GoogleSignInResult(null, new Status(SIGN_IN_CANCELLED, "sign in cancelled"))
                : new GoogleSignInResult(new GoogleSignInAccount(code), new Status(0, "success"));
    }

    public boolean isSuccess() {
        return account != null;
    }

    public GoogleSignInAccount getSignInAccount() {
        return account;
    }

    public Status getStatus() {
        return status;
    }
}
