/*
 * Butter Knife binding that fills a brand view holder's container and image fields from the item
 * view, and clears them on unbind.
 */
package pl.quanenex.aviv.section.home.category.logic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;

public class CarBrandViewHolder_ViewBinding implements Unbinder {
  private CarBrandViewHolder target;

  @UiThread
  public CarBrandViewHolder_ViewBinding(CarBrandViewHolder target, View source) {
    this.target = target;

    // Both lookups throw if the id is absent or the view is of another type, so the item layout
    // must hold a FrameLayout and an ImageView with these ids.
    target.parent = Utils.findRequiredViewAsType(source, R.id.parent, "field 'parent'", FrameLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarBrandViewHolder target = this.target;
    // Only one unbind per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parent = null;
    target.imageView = null;
  }
}
