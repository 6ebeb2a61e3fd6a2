/*
 * Writes to Android's Log under the simple name of the class it was built for, with the exception
 * attached.
 */
package pl.quanenex.commons.util.log;

import android.util.Log;

public class Logger {
    private final String tag;

    public Logger(Class<?> clz) {
        tag = clz.getSimpleName();
    }

    public void e(Exception e) {
        // String.valueOf turns a null exception message into the text "null".
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }

    public void e(Exception e, String format, Object... args) {
        Log.e(tag, String.format(format, args), e);
    }

    public void d(String message, Exception e) {
        Log.d(tag, message, e);
    }
}
