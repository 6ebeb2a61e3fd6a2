/*
 * Gives each item an id that follows the item rather than its position, so rows can be tracked
 * across reordering such as swap. refreshData records each item's index in idMap before passing
 * the list to the base class, and getItemId looks the current item up there.
 */
package pl.quanenex.commons.widget.adapter;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import pl.quanenex.commons.widget.holder.BaseViewHolder;

public abstract class StableBaseAdapter<T, H extends BaseViewHolder> extends RefreshableBaseListAdapter<T, H> {

    /**
     * Returned for positions outside the list.
     */
    final int INVALID_ID = -1;

    private HashMap<T, Integer> idMap = new HashMap<>();

    public StableBaseAdapter(Context context) {
        super(context);
    }

    public StableBaseAdapter(Context context, List<T> data) {
        super(context, data);
    }

    @Override
    public void refreshData(List<T> data) {
        // Equal items share one map entry, so the later index wins; [a, b, a] maps a to 2 and b to
        // 1.
        idMap.clear();
        for (int i = 0; i < data.size(); ++i) {
            idMap.put(data.get(i), i);
        }
        super.refreshData(data);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= items.size()) {
            return INVALID_ID;
        }
        T item = getItem(position);
        return idMap.get(item);
    }

    /**
     * After swap(0, 2) on [a, b, c] the order is [c, b, a], while a keeps id 0 and c keeps id 2.
     */
    public void swap(int a, int b) {
        Collections.swap(items, a, b);
        notifyDataSetChanged();
    }
}
