/* Stand-in for Google Play services' Auth (a sign-in service, not rebuilt). */
package com.google.android.gms.auth.api;

import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = GoogleSignInResult::fromIntent;
}
