package io.togoto.imagezoomcrop;

import android.util.Log;

/**
 * Log class that is compatible with {@link android.util.Log}.
 */
public class L {

    /**
     * Every message from L is written under this single tag, so filtering the log on it shows only
     * this package's output.
     */
    private static final String TAG = "ImageZoomCrop";

    public static void e(final String s) {
        Log.e(TAG, s);
    }

    public static void e(final Throwable e) {
        Log.e(TAG, e.getMessage(), e);
    }
}
