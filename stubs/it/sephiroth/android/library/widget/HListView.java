/* Stand-in for HListView (not served on Maven Central): a horizontal row of views. */
package it.sephiroth.android.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain row without adapter or scrolling, unlike the real HListView.
 */
public class HListView extends LinearLayout {
    public HListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
