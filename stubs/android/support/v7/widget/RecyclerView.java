/*
 * Stand-in for the support library's RecyclerView (not served on Maven Central): a row or column
 * that binds only the items that fit in its extent, from its scroll offset on, so an endless
 * adapter costs no more than one screen of views.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    private LayoutManager layoutManager;
    private int scrollOffset;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        adapter.recyclerView = this;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        requestLayout();
    }

    /**
     * The animator is ignored, unlike the support library, which animates added, removed and moved
     * items with it.
     */
    public void setItemAnimator(ItemAnimator animator) {
    }

    /**
     * The offset changes at once and without bound, unlike the support library, which animates the
     * scroll and stops at the content's ends.
     */
    public void smoothScrollBy(int dx, int dy) {
        scrollOffset += isHorizontal() ? dx : dy;
        requestLayout();
    }

    private boolean isHorizontal() {
        return layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).orientation == LinearLayoutManager.HORIZONTAL;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        boolean horizontal = isHorizontal();
        int width = r - l;
        int height = b - t;
        int extent = horizontal ? width : height;
        int start = -scrollOffset;
        int count = adapter.getItemCount();
        for (int position = 0; position < count && start < extent; position++) {
            // Each layout creates and binds a fresh holder for every shown position, unlike the
            // support library, which reuses holders from its recycled pool.
            ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            View child = holder.itemView;
            int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(horizontal ? unspecified : MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    horizontal ? MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY) : unspecified);
            int size = horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            if (start + size > 0) {
                addViewInLayout(child, -1, generateDefaultLayoutParams(), true);
                if (horizontal) {
                    child.layout(start, 0, start + size, height);
                } else {
                    child.layout(0, start, width, start + size);
                }
            }
            if (size <= 0) {
                break;
            }
            start += size;
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        RecyclerView recyclerView;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (recyclerView != null) {
                recyclerView.requestLayout();
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
    }

    public abstract static class ItemAnimator {
    }
}
