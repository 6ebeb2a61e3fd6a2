/* Stand-in for the support library's annotation (not served on Maven Central): marks a method whose overrides must call super. */
package android.support.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface CallSuper {
}
