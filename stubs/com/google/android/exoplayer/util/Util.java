/* Stand-in for ExoPlayer 1.x's Util (a renderer, not rebuilt). */
package com.google.android.exoplayer.util;

import android.content.Context;
import android.os.Build;

public final class Util {
    public static String getUserAgent(Context context, String applicationName) {
        // Unlike the library, this adds no app version and no ExoPlayerLib part.
        return applicationName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
