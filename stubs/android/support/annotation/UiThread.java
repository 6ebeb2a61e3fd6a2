/* Stand-in for the support library's annotation (not served on Maven Central): marks code that runs on the UI thread. */
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface UiThread {
}
