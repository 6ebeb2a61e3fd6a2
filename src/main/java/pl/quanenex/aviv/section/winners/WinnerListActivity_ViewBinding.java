/*
 * Binds the winners screen's list and empty-state text to the activity's fields and clears them on
 * unbind.
 */
package pl.quanenex.aviv.section.winners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class WinnerListActivity_ViewBinding implements Unbinder {
  private WinnerListActivity target;

  @UiThread
  public WinnerListActivity_ViewBinding(WinnerListActivity target) {
    // Uses the window's decor view as root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinnerListActivity_ViewBinding(WinnerListActivity target, View source) {
    this.target = target;

    // A missing id or wrong view type throws at once, with the field name in the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", FontableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.empty = null;
  }
}
