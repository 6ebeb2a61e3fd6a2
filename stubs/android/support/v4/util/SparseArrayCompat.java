/* Stand-in for the support library's SparseArrayCompat (not served on Maven Central): the platform's SparseArray does the work. */
package android.support.v4.util;

import android.util.SparseArray;

public class SparseArrayCompat<E> extends SparseArray<E> {
}
