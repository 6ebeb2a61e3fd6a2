/* Stand-in for the support library's AppCompatActivity (not served on Maven Central): a FragmentActivity on the platform's theme. */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
