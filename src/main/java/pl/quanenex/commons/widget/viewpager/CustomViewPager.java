/*
 * A ViewPager that, below Honeycomb MR2, also treats an HListView as horizontally scrollable when
 * its attached children are wider than the list, so the pager leaves those swipes to the list.
 * customCanScroll decides this by summing child widths. On newer versions only the standard
 * ViewPager check applies.
 */
package pl.quanenex.commons.widget.viewpager;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import it.sephiroth.android.library.widget.HListView;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB_MR2) {
           // checkV is true only when v itself, not just its children, should be tested, so the
           // extra check follows the same rule.
           return super.canScroll(v, checkV, dx, x, y) || (checkV && customCanScroll(v));
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }

    protected boolean customCanScroll(View v) {
        // Any other view type counts as not scrollable here, whatever the direction dx.
        if (v instanceof HListView) {
            HListView hListView = (HListView)v;

            int childCount = hListView.getChildCount();
            int widthOfChilds = 0;
            // Only children currently attached are summed, not every adapter item. Example: three
            // children 200 px wide in a 500 px list sum to 600 > 500, so the result is true.
            for (int i = 0; i < childCount; i++) {   // Gather the width of childs
                widthOfChilds += hListView.getChildAt(i).getWidth();
            }
            return (widthOfChilds > v.getWidth());   // If widthChilds is bigger than his parent's width return that we can scroll
        }

        return false;
    }
}
