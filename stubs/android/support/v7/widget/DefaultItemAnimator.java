/* Stand-in for the support library's DefaultItemAnimator (not served on Maven Central): the RecyclerView stand-in shows changes at once. */
package android.support.v7.widget;

public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
