/*
 * Adapts a list of WinnerItem objects for a ListView, with each row drawn by a
 * WinnerListViewHolder; the list screen calls refreshData with each result.
 */
package pl.quanenex.aviv.section.winners.adapter;

import android.content.Context;

import java.util.List;

import pl.quanenex.aviv.section.winners.model.WinnerItem;
import pl.quanenex.commons.widget.adapter.RefreshableBaseListAdapter;

public class WinnerListAdapter extends RefreshableBaseListAdapter<WinnerItem, WinnerListViewHolder> {

    public WinnerListAdapter(Context context, List<WinnerItem> itemList) {
        super(context, itemList);
    }

    @Override
    protected WinnerListViewHolder getViewHolder(int position) {
        return new WinnerListViewHolder(context);
    }
}
