/*
 * Backs a ListView-style widget with a mutable list of items and builds each row through a view
 * holder that a subclass supplies. getView inflates a row only when no recycled view is passed in,
 * binds the holder to it with ButterKnife, keeps the holder in the view's tag and rebinds it on
 * every call. The list-changing methods edit the shared items list and then call
 * notifyDataSetChanged so attached views redraw, and changing the edit-mode flag redraws as well.
 */
package pl.quanenex.commons.widget.adapter;

import android.content.Context;
import android.os.Build;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import pl.quanenex.commons.util.CollectionUtils;
import pl.quanenex.commons.widget.holder.BaseViewHolder;

public abstract class RefreshableBaseListAdapter<T, H extends BaseViewHolder> extends BaseAdapter {

    protected LayoutInflater inflater;
    protected Context context;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see each other's
     * changes; refreshData can swap in the caller's new list.
     */
    protected List<T> items;
    protected boolean isEditMode;

    public RefreshableBaseListAdapter(Context context, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.items = items;
    }

    public RefreshableBaseListAdapter(Context context) {
        this(context, new ArrayList<>());
    }

    protected abstract H getViewHolder(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        H holder;

        // A null convertView means there is no recycled row, so a fresh row is inflated without
        // attaching it to parent, and its holder is stored in the tag so later reuse skips
        // inflation.
        if(convertView == null) {
            holder = getViewHolder(position);
            convertView = inflater.inflate(holder.itemLayoutId(), parent, false);
            ButterKnife.bind(holder, convertView);
            holder.setupItemView(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (H) convertView.getTag();
        }

        // Runs for both new and recycled rows, so bindValues must set every shown value, or a
        // reused row keeps data from its previous item.
        bindViewHolder(position, holder);

        return convertView;

    }

    protected void bindViewHolder(int position, H holder){
        final T item = getItem(position);
        holder.setViewPosition(position);
        holder.bindValues(item);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so an item's id changes when items before it are added or
        // removed.
        return position;
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    public int getPositionFor(T obj, int defaultPosition){
        // Uses equals and returns the first match; for [a, b, a] and a it gives 0, and for an
        // absent object it gives the default.
        return items.contains(obj) ? items.indexOf(obj) : defaultPosition;
    }

    public List<T> getItems() {
        return items;
    }

    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    public void toggleEditMode() {
        setEditMode(!isEditMode);
    }

    /**
     * When CollectionUtils.isNotEmpty rejects data, the current list is cleared in place rather
     * than replaced, so a list the caller still holds is emptied too.
     */
    public void refreshData(List<T> data) {
        if (CollectionUtils.isNotEmpty(data)) {
            setItems(data);
            notifyDataSetChanged();
        } else {
            clearItems();
        }
    }

    private void setItems(List<T> data) {
        this.items = data;
    }

    public void addAll(List<T> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void add(int index, T object) {
        items.add(index, object);
        notifyDataSetChanged();
    }

    /**
     * Removes an object from collection. Result depends on List#remove() implementation
     * in Collection passed in constructor.
     *
     * @param object object to remove
     */
    public void removeItem(T object) {
        items.remove(object);
        notifyDataSetChanged();
    }

    /**
     * Positions are turned into items first so removing one does not shift the indexes of the
     * others; removeAll then drops every equal element, including duplicates at positions that
     * were not chosen.
     */
    public void removePositions(int[] positions) {
        Set<T> itemsToRemove = new HashSet<>();
        for (int p : positions) {
            itemsToRemove.add(getItem(p));
        }
        removeItems(itemsToRemove);
    }

    /**
     * Removes by index through List.remove(int), while removeItem removes by equality.
     */
    public void removePosition(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void removeItems(Collection<T> list) {
        items.removeAll(list);
        notifyDataSetChanged();
    }

    public boolean contains(T element) {
        return items.contains(element);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public List<T> getSelectedItems(AbsListView listView) {
        List<T> selectedObjectsList = new ArrayList<>();
        final boolean isListView = listView!=null && listView instanceof ListView;
        // header views shift checked positions relative to adapter positions
        final int startWithPos = isListView ? ((ListView)listView).getHeaderViewsCount() : 0;

        SparseBooleanArray sparseBooleanArray = null;
        // Checked positions are read only on Honeycomb or later; on older versions the returned
        // list stays empty.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            sparseBooleanArray = listView.getCheckedItemPositions();
        }
        if(sparseBooleanArray != null) {
            for (int i = 0; i < listView.getCount(); i++) {
                if (sparseBooleanArray.get(i)) {
                    // For example, with one header view, checked list position 3 maps to item
                    // index 2.
                    int selectedIndexInCollection = i - startWithPos;
                    T selectedObj = getItem(selectedIndexInCollection);
                    selectedObjectsList.add(selectedObj);
                }
            }
        }
        return selectedObjectsList;
    }
}
