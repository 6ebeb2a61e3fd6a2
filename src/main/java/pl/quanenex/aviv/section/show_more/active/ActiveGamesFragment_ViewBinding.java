/*
 * Binds the active games fragment's empty view and list from its inflated view, and clears them
 * again on unbind.
 */
package pl.quanenex.aviv.section.show_more.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.expandable_listview.ActionSlideExpandableListView;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class ActiveGamesFragment_ViewBinding implements Unbinder {
  private ActiveGamesFragment target;

  @UiThread
  public ActiveGamesFragment_ViewBinding(ActiveGamesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is absent or of another type, naming the field in
    // the message.
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", FontableTextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", ActionSlideExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGamesFragment target = this.target;
    // A second unbind throws; clearing the fields lets the fragment drop its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.listView = null;
  }
}
