/*
 * Draws a centered row of white dots for a ViewPager, filling the one for the current page.
 * setViewPager makes this view the pager's page listener, tracks the selected position in
 * currentPage and forwards every pager event to an optional listener of its own. The dot count
 * comes from the adapter, or in endless mode from setmInfiniteViewPagerMaxItems, and the filled
 * dot is the position modulo that count. setViewPager must come before setCurrentItem.
 */
package pl.quanenex.aviv.widget.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One dot per page, the current one filled. For an endless pager it shows the real number of
 * pages and the current page modulo that number.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private static final float RADIUS_DP = 4f;

    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;

    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;
    private boolean mIsInfiniteViewPager;
    private int mInfiniteViewPagerMaxItems;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The dot radius is 4 dp: at density 2 that is 8 px, with a 2 px outline and 24 px between
        // centers.
        radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.WHITE);
        strokePaint.setStrokeWidth(radius / 4);
        fillPaint.setColor(Color.WHITE);
    }

    public void setmIsInfiniteViewPager(boolean isInfiniteViewPager) {
        mIsInfiniteViewPager = isInfiniteViewPager;
        invalidate();
    }

    public void setmInfiniteViewPagerMaxItems(int maxItems) {
        mInfiniteViewPagerMaxItems = maxItems;
        invalidate();
    }

    int getDotCount() {
        if (mIsInfiniteViewPager) {
            return mInfiniteViewPagerMaxItems;
        }
        // No pager or adapter yet means no dots.
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    int getFilledDot() {
        int count = getDotCount();
        // In endless mode position 1073741825 with 3 items fills dot 2.
        return count == 0 ? 0 : currentPage % count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getDotCount();
        float step = radius * 3;
        // Centers the row: width 200, 3 dots, step 24 gives x 76, so dots sit at 76, 100 and 124.
        float x = (getWidth() - step * (count - 1)) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, radius, i == getFilledDot() ? fillPaint : strokePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for three radii, a dot plus half a dot of margin; width takes what the
        // parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (radius * 3), heightMeasureSpec));
    }

    @Override
    public void setViewPager(ViewPager view) {
        viewPager = view;
        // Replaces any single listener set on the pager through this call, so other code should
        // register via this view's setOnPageChangeListener.
        viewPager.setOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
        // Sets currentPage directly so the dot moves even before onPageSelected arrives.
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the raw position; the modulo is taken when drawing.
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }
}
