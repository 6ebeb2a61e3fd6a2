package pl.quanenex.commons.util;

import android.app.Activity;
import android.widget.Toast;

/**
 * The first back press shows the message; a second one within the time the message shows finishes
 * the activity.
 */
public class DoubleBackFinisher {
    /**
     * Example: a press at t, then at t+1500 finishes; at t+2500 it starts over.
     */
    private static final long SECOND_PRESS_TIME_MILLIS = 2000;

    private final Activity activity;
    private final int messageRes;
    /**
     * Zero means no press yet, so the very first press only shows the message.
     */
    private long firstPressTime;

    public DoubleBackFinisher(Activity activity, int messageRes) {
        this.activity = activity;
        this.messageRes = messageRes;
    }

    public void clickBackButton() {
        long now = System.currentTimeMillis();
        if (firstPressTime > 0 && now - firstPressTime < SECOND_PRESS_TIME_MILLIS) {
            activity.finish();
        } else {
            // A late second press becomes the new first press and restarts the window.
            firstPressTime = now;
            Toast.makeText(activity, messageRes, Toast.LENGTH_SHORT).show();
        }
    }
}
