package pl.quanenex.commons.widget.adapter;

import android.content.Context;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class MultiSelectionSpinnerAdapter<T> extends RefreshableBaseSpinnerAdapter{

    protected boolean[] mSelection = null;
    protected Set<T> selectedItems;

    public MultiSelectionSpinnerAdapter(Context context, List data) {
        super(context, data);
        // One flag per position of the data; refreshData sizes it anew.
        mSelection = new boolean[data.size()];
        selectedItems = new HashSet<>();
    }

    /**
     * The flags follow the new positions; items no longer listed leave the selection.
     */
    @Override
    public void refreshData(List data) {
        super.refreshData(data);
        selectedItems.retainAll(items);
        mSelection = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            mSelection[i] = selectedItems.contains(items.get(i));
        }
    }

    /**
     * Keeps the flag array and the set in step; both are updated before the views are told to
     * redraw.
     */
    protected void setItemSelection(int position) {
        mSelection[position] = true;
        selectedItems.add((T) items.get(position));
        notifyDataSetChanged();
    }

    /**
     * Flips the selection at a position; an index outside the data size throws.
     */
    protected void changeItemSelection(int position){
        if(mSelection[position]){
            clearItemSelection(position);
        }else{
            setItemSelection(position);
        }
    }

    public boolean getCheckedByPosition(int position) {
        return mSelection[position];
    }

    protected void clearItemSelection(int position) {
        mSelection[position] = false;
        selectedItems.remove(items.get(position));
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, so callers see later changes and can modify selection state directly.
     */
    public Set<T> getAllSelectedItems() {
        return selectedItems;
    }

    public int countSelectedItems() {
        return selectedItems.size();
    }
}
