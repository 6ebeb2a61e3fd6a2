/*
 * Feeds GameItem rows to the active-games list. It starts from an empty list, which the fragment
 * later fills through refreshData, and builds a new ActiveGamesViewHolder for every row from the
 * activity.
 */
package pl.quanenex.aviv.section.show_more.active.adapter;

import java.util.ArrayList;

import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.commons.widget.adapter.RefreshableBaseListAdapter;

public class ActiveGamesAdapter extends RefreshableBaseListAdapter<GameItem, ActiveGamesViewHolder> {

    private AvivActivity activity;

    public ActiveGamesAdapter(AvivActivity context) {
        super(context, new ArrayList<GameItem>());
        activity = context;
    }

    @Override
    protected ActiveGamesViewHolder getViewHolder(int type) {
        // The view type is ignored, so all rows share one holder and layout.
        return new ActiveGamesViewHolder(activity);
    }
}
