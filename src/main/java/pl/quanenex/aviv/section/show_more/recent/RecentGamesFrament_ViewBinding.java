/*
 * Looks up the recent games fragment's list and empty view in its inflated view, and nulls them
 * again on unbind.
 */
package pl.quanenex.aviv.section.show_more.recent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.expandable_listview.ActionSlideExpandableListView;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class RecentGamesFrament_ViewBinding implements Unbinder {
  private RecentGamesFrament target;

  @UiThread
  public RecentGamesFrament_ViewBinding(RecentGamesFrament target, View source) {
    this.target = target;

    // Each lookup throws at once if the layout lacks the id or holds another view type, quoting
    // the field name.
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ActionSlideExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FontableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentGamesFrament target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.emptyView = null;
  }
}
