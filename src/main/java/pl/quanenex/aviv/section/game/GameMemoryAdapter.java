/*
 * Links GameMemoryItem values to GameMemoryHolder through the shared base list adapter;
 * getViewHolder returns null for every position.
 */
package pl.quanenex.aviv.section.game;

import android.content.Context;

import java.util.List;

import pl.quanenex.commons.widget.adapter.RefreshableBaseListAdapter;

public class GameMemoryAdapter extends RefreshableBaseListAdapter<GameMemoryItem, GameMemoryHolder> {

    public GameMemoryAdapter(Context context, List<GameMemoryItem> items) {
        super(context, items);
    }

    @Override
    protected GameMemoryHolder getViewHolder(int position) {
        return null;
    }


}
