/*
 * Shows the user's non-active games in an expandable list. registerViews sets an empty adapter,
 * then asks the RoboSpice manager for a cached list and for a fresh one from GameRequest. Both
 * calls use the same key and report back to this fragment. Each successful result has its ACTIVE
 * games removed, sets the empty view and replaces the adapter; a failure only reveals the empty
 * view when the list holds nothing.
 */
package pl.quanenex.aviv.section.show_more.recent;

import android.view.View;

import butterknife.BindView;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;
import java.util.Iterator;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.section.show_more.download.GameRequest;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.aviv.section.show_more.model.GameItemList;
import pl.quanenex.aviv.section.show_more.model.Status;
import pl.quanenex.aviv.section.show_more.recent.adapter.RecentGamesAdapter;
import pl.quanenex.commons.widget.expandable_listview.ActionSlideExpandableListView;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class RecentGamesFrament extends AvivBaseFragment implements RequestListener<GameItemList> {
    @BindView(R.id.list_view)
    ActionSlideExpandableListView listView;

    @BindView(R.id.empty_view)
    FontableTextView emptyView;

    RecentGamesAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.fragment_recent_games;
    }

    @Override
    protected void registerViews(View rootView) {
        // Starting with an empty list gives the view an adapter before any result arrives, and
        // lets adapter.isEmpty() in onRequestFailure work.
        adapter = new RecentGamesAdapter(getAvivActivity(), new ArrayList<GameItem>());
        listView.setAdapter(adapter);
         listView.enableExpandOnItemClick();
        // ALWAYS_RETURNED accepts cached data of any age. The key must match the one used for the
        // network call, so that this read looks where that result is stored.
        spiceManager.getFromCache(GameItemList.class, RecentGamesFrament.class.getSimpleName(),
                DurationInMillis.ALWAYS_RETURNED, this);
        // ALWAYS_EXPIRED treats any cached copy as stale, so this call always goes to the server.
        spiceManager.execute(new GameRequest(GameItemList.class, getAvivActivity()), RecentGamesFrament.class.getSimpleName(),
                DurationInMillis.ALWAYS_EXPIRED, this);

    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {
        // On failure the list is left as it is; the empty view shows only if it lists nothing.
        if (adapter.isEmpty()) {
            showEmptyViewIfNeed(null);
        }
    }

    private void showEmptyViewIfNeed(GameItemList result) {
        if (result == null || result.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * W games nie mogą się pojawić aktualnie trwające gry
     * @param result - gry z serwera, wliczając w to te trwające
     */
    private void setRecentGames(GameItemList result) {
        if(result!=null){
            Iterator<GameItem> it = result.iterator();
            while(it.hasNext()){
                GameItem gameItem = it.next();
                // Iterator.remove deletes in place without a ConcurrentModificationException, so
                // the caller's list itself shrinks. For example, three games with two ACTIVE leave
                // one.
                if(gameItem.getStatus().equals(Status.ACTIVE)){
                    it.remove();
                }
            }
        }
    }

    @Override
    public void onRequestSuccess(GameItemList gameItems) {
          // Filtering runs before the empty check. A list holding only ACTIVE games becomes size 0
          // and shows the empty view; one remaining game hides it.
          setRecentGames(gameItems);
        showEmptyViewIfNeed(gameItems);
        // A new adapter is built on the filtered list instead of refreshing the old one.
        adapter = new RecentGamesAdapter(context, gameItems);
        listView.setAdapter(adapter);
    }
}
