/*
 * Lists prize winners and opens the detail screen for the entry the user taps. onCreate binds an
 * empty adapter and then asks the request manager for the cached list, followed by a fresh
 * download. Both requests use the activity's simple class name as the key and both report to
 * onRequestSuccess, so a stored list can appear at once and is replaced when the server answers. A
 * tap parcels the chosen WinnerItem into an Intent for WinnerDetails.
 */
package pl.quanenex.aviv.section.winners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.octo.android.robospice.persistence.DurationInMillis;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

import java.util.ArrayList;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.winners.adapter.WinnerListAdapter;
import pl.quanenex.aviv.section.winners.download.WinnerItemRequest;
import pl.quanenex.aviv.section.winners.model.WinnerItem;
import pl.quanenex.aviv.section.winners.model.WinnerItemList;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class WinnerListActivity extends AvivActivity implements RequestListener<WinnerItemList>, AdapterView.OnItemClickListener {
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.empty)
    FontableTextView empty;

    WinnerListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners_list);
        ButterKnife.bind(this);
        showHeaderBackButton();

        adapter = new WinnerListAdapter(this, new ArrayList<WinnerItem>());
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        // Any cached list is shown at once, before the network answers.
        spiceManager.getFromCache(WinnerItemList.class, WinnerListActivity.class.getSimpleName(), DurationInMillis.ALWAYS_RETURNED, this);

        // ALWAYS_EXPIRED forces the network call whatever is cached, and sharing the cache key
        // with the read above lets this result serve the next cache read.
        spiceManager.execute(new WinnerItemRequest(WinnerItemList.class, this), WinnerListActivity.class.getSimpleName(), DurationInMillis.ALWAYS_EXPIRED, this);
    }

    @Override
    public void onRequestFailure(SpiceException spiceException) {

    }

    @Override
    public void onRequestSuccess(WinnerItemList winnerItems) {
        // A null or empty result only shows the empty label; the adapter keeps whatever rows it
        // already holds.
        if (winnerItems != null && !winnerItems.isEmpty()) {
            adapter.refreshData(winnerItems);
            empty.setVisibility(View.GONE);
        } else {
            empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        WinnerItem item = adapter.getItem(position);

        Intent i = new Intent(this, WinnerDetails.class);
        i.putExtra(WinnerDetails.WINNER_DETAILS_BUNDLE, item);
        startActivity(i);
    }
}
