/*
 * Connects WinnerDetails's view fields to the views in its layout and later clears them. The
 * one-argument constructor searches the window's decor view, so setContentView must already have
 * run. Each lookup throws if its id is missing or the view has a different type.
 */
package pl.quanenex.aviv.section.winners;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class WinnerDetails_ViewBinding implements Unbinder {
  private WinnerDetails target;

  @UiThread
  public WinnerDetails_ViewBinding(WinnerDetails target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinnerDetails_ViewBinding(WinnerDetails target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    target.prizeName = Utils.findRequiredViewAsType(source, R.id.prize_name, "field 'prizeName'", FontableTextView.class);
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
    target.prizeWinnerName = Utils.findRequiredViewAsType(source, R.id.prize_winner_name, "field 'prizeWinnerName'", FontableTextView.class);
    target.prizeDesc = Utils.findRequiredViewAsType(source, R.id.prize_desc, "field 'prizeDesc'", FontableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerDetails target = this.target;
    // Nulling target before the fields makes any second unbind throw here, so the bindings are
    // released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so any later use of them throws
    // NullPointerException.
    target.imageView = null;
    target.prizeName = null;
    target.avatarImage = null;
    target.prizeWinnerName = null;
    target.prizeDesc = null;
  }
}
