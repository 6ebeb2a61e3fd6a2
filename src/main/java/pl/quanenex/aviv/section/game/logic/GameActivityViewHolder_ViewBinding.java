/*
 * Butter Knife binding that fills the view holder's front and back image fields from an item view,
 * and nulls them on unbind.
 */
package pl.quanenex.aviv.section.game.logic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;

public class GameActivityViewHolder_ViewBinding implements Unbinder {
  private GameActivityViewHolder target;

  @UiThread
  public GameActivityViewHolder_ViewBinding(GameActivityViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not an ImageView, and names the field
    // in its message.
    target.front = Utils.findRequiredViewAsType(source, R.id.front, "field 'front'", ImageView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameActivityViewHolder target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.front = null;
    target.back = null;
  }
}
