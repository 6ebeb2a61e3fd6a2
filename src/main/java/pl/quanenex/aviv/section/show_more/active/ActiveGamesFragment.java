/*
 * Shows the user's active games in an expandable list, with a label in place of the list when
 * there is nothing to show. When the views are registered it builds the adapter, then asks the
 * spice manager for the cached GameItemList and for a fresh network GameRequest, both under the
 * same key and both reporting to this fragment. So onRequestSuccess can run twice, first with
 * cached data and then with the network result. Each success strips non-ACTIVE items from the list
 * in place, updates the empty label, then hands the list to the adapter.
 */
package pl.quanenex.aviv.section.show_more.active;

import android.view.View;

import butterknife.BindView;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.Iterator;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.section.show_more.active.adapter.ActiveGamesAdapter;
import pl.quanenex.aviv.section.show_more.download.GameRequest;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.aviv.section.show_more.model.GameItemList;
import pl.quanenex.aviv.section.show_more.model.Status;
import pl.quanenex.commons.widget.expandable_listview.ActionSlideExpandableListView;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class ActiveGamesFragment extends AvivBaseFragment implements RequestListener<GameItemList>{

    @BindView(R.id.empty_view)
    FontableTextView emptyView;

    @BindView(R.id.list_view)
    ActionSlideExpandableListView listView;

    ActiveGamesAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_active_games;
    }

    @Override
    protected void registerViews(View content) {
        adapter = new ActiveGamesAdapter(getAvivActivity());
        listView.expandFirstItemOnStart();
        listView.enableExpandOnItemClick();
        listView.setAdapter(adapter);
        // Reads the cached result under the class's simple name; ALWAYS_RETURNED accepts cached
        // data of any age, so the list can show before the network answers.
        spiceManager.getFromCache(GameItemList.class, ActiveGamesFragment.class.getSimpleName(), DurationInMillis.ALWAYS_RETURNED, this);
        // ALWAYS_EXPIRED treats any cached copy as stale, so this call goes to the network; it
        // shares the cache key with the read above.
        spiceManager.execute(new GameRequest(GameItemList.class, getAvivActivity()), ActiveGamesFragment.class.getSimpleName(),
                DurationInMillis.ALWAYS_EXPIRED, this);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // A failed load is treated like an empty result, so the label shows while the adapter
        // keeps whatever it last received.
        showEmptyViewIfNeed(null);
    }

    /**
     * A null list or one with zero items shows the label; any other list hides it.
     */
    private void showEmptyViewIfNeed(GameItemList items){
        if(items == null || items.size() == 0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Mutates the list it is given rather than copying it: for example, a three-item list with one
     * ACTIVE game is left holding one item. A null list is ignored.
     */
    public void setActiveGames(GameItemList gameItems) {
        if (gameItems != null) {
            Iterator<GameItem> iterator = gameItems.iterator();

            while (iterator.hasNext()) {
                GameItem gameItem = iterator.next();

                if (!gameItem.getStatus().equals(Status.ACTIVE)) {
                    // Removing through the iterator is what lets the loop delete items while
                    // walking the list without a ConcurrentModificationException.
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(GameItemList gameItems) {
        // The empty check runs after filtering, so a list holding only non-active games shows the
        // empty view.
        setActiveGames(gameItems);
        showEmptyViewIfNeed(gameItems);
        adapter.refreshData(gameItems);
    }
}
