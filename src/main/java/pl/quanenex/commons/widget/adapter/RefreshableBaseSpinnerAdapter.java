/*
 * Adapts the shared item list to a Spinner with two holder kinds: SH for the view shown in the
 * closed spinner and LH for each drop-down row. getView and getDropDownView repeat the base
 * inflate-once, tag and rebind pattern, each with its own holder factory and bind method.
 * Subclasses therefore implement getHeaderViewHolder and getListItemViewHolder rather than
 * getViewHolder.
 */
package pl.quanenex.commons.widget.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pl.quanenex.commons.widget.holder.BaseViewHolder;

public abstract class RefreshableBaseSpinnerAdapter<T, SH extends BaseViewHolder, LH extends BaseViewHolder> extends RefreshableBaseListAdapter<T, SH> implements SpinnerAdapter {

    public RefreshableBaseSpinnerAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public RefreshableBaseSpinnerAdapter(Context context) {
        super(context, new ArrayList<>());
    }

    /**
     * Returns null because the getView below is overridden and does not call this.
     */
    @Override
    protected SH getViewHolder(int position) {
        return null;
    }

    protected abstract SH getHeaderViewHolder(int position);

    protected abstract LH getListItemViewHolder(int position);

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SH holder;

        if(convertView == null) {
            holder = getHeaderViewHolder(position);
            convertView = inflater.inflate(holder.itemLayoutId(), parent, false);
            ButterKnife.bind(holder, convertView);
            holder.setupItemView(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (SH) convertView.getTag();
        }

        bindHeaderViewHolder(position, holder);

        return convertView;

    }

    /**
     * Unlike the base bindViewHolder, this does not pass the position to the holder before
     * binding.
     */
    protected void bindHeaderViewHolder(int position, SH holder){
        final T item = getItem(position);
        holder.bindValues(item);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        LH holder;

        if(convertView == null) {
            holder = getListItemViewHolder(position);
            convertView = inflater.inflate(holder.itemLayoutId(), parent, false);
            ButterKnife.bind(holder, convertView);
            holder.setupItemView(convertView);
            convertView.setTag(holder);
        }
        else {
            holder = (LH) convertView.getTag();
        }

        bindListItemViewHolder(position, holder);

        return convertView;

    }

    /**
     * Binds the drop-down row the same way, without setting the holder's position.
     */
    protected void bindListItemViewHolder(int position, LH holder){
        final T item = getItem(position);
        holder.bindValues(item);
    }
}
