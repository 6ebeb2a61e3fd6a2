/* Stand-in for the support library's GravityCompat (not served on Maven Central): the platform's Gravity values. */
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
