package pl.quanenex.commons.widget.expandable_listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A list whose rows open and shut through SlideExpandableListAdapter.
 */
public class ActionSlideExpandableListView extends ListView {
    /**
     * Read only in setAdapter, so expandFirstItemOnStart must be called before the adapter is set.
     */
    private boolean expandFirstItemOnStart = false;
    private SlideExpandableListAdapter expandableAdapter;

    public ActionSlideExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void expandFirstItemOnStart() {
        expandFirstItemOnStart = true;
    }

    /**
     * A tap anywhere on a row works as a tap on its toggle button.
     */
    public void enableExpandOnItemClick() {
        // expandableAdapter is read when the tap happens, so setAdapter must have run by then.
        setOnItemClickListener((parent, view, position, id) ->
                expandableAdapter.getExpandToggleButton(view).performClick());
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Every adapter given to this list is wrapped; the wrapper's positions match the given
        // adapter's.
        expandableAdapter = new SlideExpandableListAdapter(adapter, expandFirstItemOnStart);
        super.setAdapter(expandableAdapter);
    }
}
