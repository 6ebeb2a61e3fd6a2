/*
 * Decorates a ListAdapter: rows come from the wrapped adapter, and subclasses find the toggle
 * button and the expandable part inside each row. The open row is recorded only in
 * expandedPosition (-1 for none), so getView restores each row's state from its position, not from
 * the recycled view. A button tap flips that field, animates the tapped part and calls
 * notifyDataSetChanged so every row is rebound. Observers register on both this and the wrapped
 * adapter, so a change in either refreshes the list.
 */
package pl.quanenex.commons.widget.expandable_listview;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

/**
 * Wraps a list adapter so that each row has an expandable part; a tap on the row's toggle button
 * slides that part open or shut, and one row at most is open.
 */
public abstract class AbstractSlideExpandableListAdapter extends BaseAdapter implements WrapperListAdapter {
    private static final long SLIDE_DURATION_MILLIS = 300;

    private final ListAdapter wrapped;
    private final boolean hideButtonWithAnimation;
    private int expandedPosition;

    public AbstractSlideExpandableListAdapter(ListAdapter wrapped, boolean expandFirstItemOnStart, boolean hideButtonWithAnimation) {
        this.wrapped = wrapped;
        this.hideButtonWithAnimation = hideButtonWithAnimation;
        // With expandFirstItemOnStart row 0 starts open; otherwise no row does.
        this.expandedPosition = expandFirstItemOnStart ? 0 : -1;
    }

    public abstract View getExpandToggleButton(View parent);

    public abstract View getExpandableView(View parent);

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = wrapped.getView(position, convertView, parent);
        final View button = getExpandToggleButton(row);
        final View expandable = getExpandableView(row);
        // Visibility is set on every bind because convertView may still show another position's
        // state.
        boolean expanded = position == expandedPosition;
        expandable.setVisibility(expanded ? View.VISIBLE : View.GONE);
        if (hideButtonWithAnimation) {
            // With the flag off the button's visibility is left untouched.
            button.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
        button.setOnClickListener(v -> {
            // Tapping the open row's button shuts it (3 open, tap 3: -1); tapping any other opens
            // that one (tap 5: 5).
            boolean open = expandedPosition != position;
            expandedPosition = open ? position : -1;
            slide(expandable, open);
            notifyDataSetChanged();
        });
        return row;
    }

    private void slide(View view, boolean open) {
        // Scales only vertically, from zero to full height when opening and from full height to
        // zero when shutting.
        Animation animation = new ScaleAnimation(1f, 1f, open ? 0f : 1f, open ? 1f : 0f);
        animation.setDuration(SLIDE_DURATION_MILLIS);
        view.setVisibility(open ? View.VISIBLE : View.GONE);
        view.startAnimation(animation);
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return wrapped;
    }

    @Override
    public int getCount() {
        return wrapped.getCount();
    }

    @Override
    public Object getItem(int position) {
        return wrapped.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return wrapped.getItemId(position);
    }

    @Override
    public int getViewTypeCount() {
        return wrapped.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        return wrapped.getItemViewType(position);
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        super.registerDataSetObserver(observer);
        wrapped.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        super.unregisterDataSetObserver(observer);
        wrapped.unregisterDataSetObserver(observer);
    }
}
