/*
 * Feeds a list of games into the shared refreshable list adapter, which asks getViewHolder for a
 * RecentGamesViewHolder for the rows. viewType is ignored, so every row uses one holder type.
 */
package pl.quanenex.aviv.section.show_more.recent.adapter;

import android.content.Context;

import java.util.List;

import pl.quanenex.commons.widget.adapter.RefreshableBaseListAdapter;
import pl.quanenex.commons.widget.holder.BaseViewHolder;

public class RecentGamesAdapter extends RefreshableBaseListAdapter {

    public RecentGamesAdapter(Context context, List items) {
        super(context, items);
    }

    @Override
    protected BaseViewHolder getViewHolder(int viewType) {
        return new RecentGamesViewHolder(context);
    }
}
