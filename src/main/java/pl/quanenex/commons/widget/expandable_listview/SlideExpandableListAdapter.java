/*
 * Sets up the slide-expand behaviour of the superclass for a wrapped ListAdapter by naming, by
 * view id, the child view in each row that toggles expansion and the view that expands. The
 * shorter constructors fall back to R.id.expandable_toggle_button and R.id.expandable and set each
 * flag they omit to false.
 */
package pl.quanenex.commons.widget.expandable_listview;

import android.view.View;
import android.widget.ListAdapter;

import pl.quanenex.commons.R;

public class SlideExpandableListAdapter extends AbstractSlideExpandableListAdapter {
	private int toggle_button_id;
	private int expandable_view_id;
	
	public SlideExpandableListAdapter(ListAdapter wrapped, int toggle_button_id, int expandable_view_id, boolean expandFirstItemOnStart, boolean hideButtonWithAnimation) {
		super(wrapped, expandFirstItemOnStart, hideButtonWithAnimation);
		this.toggle_button_id = toggle_button_id;
		this.expandable_view_id = expandable_view_id;
	}
	
	public SlideExpandableListAdapter(ListAdapter wrapped, boolean expandFirstItemOnStart, boolean hideButtonWithAnimation) {
		this(wrapped, R.id.expandable_toggle_button, R.id.expandable, expandFirstItemOnStart, hideButtonWithAnimation);
	}

	public SlideExpandableListAdapter(ListAdapter wrapped, boolean expandFirstItemOnStart) {
		this(wrapped, R.id.expandable_toggle_button, R.id.expandable, expandFirstItemOnStart, false);
	}
	
	public SlideExpandableListAdapter(ListAdapter wrapped) {
		this(wrapped, R.id.expandable_toggle_button, R.id.expandable, false, false);
	}


	@Override
	public View getExpandToggleButton(View parent) {
		// Searches the given row for the configured id; findViewById returns null if the row has
		// no such view.
		return parent.findViewById(toggle_button_id);
	}

	@Override
	public View getExpandableView(View parent) {
		return parent.findViewById(expandable_view_id);
	}

}
