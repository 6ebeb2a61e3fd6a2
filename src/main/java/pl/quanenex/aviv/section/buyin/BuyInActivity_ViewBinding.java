/*
 * Links BuyInActivity's three annotated view fields to views in its layout and clears them again.
 * The one-argument constructor searches the window's decor view. Each lookup fails when the id is
 * missing or the view has a different type. unbind nulls the fields and can succeed only once.
 */
package pl.quanenex.aviv.section.buyin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class BuyInActivity_ViewBinding implements Unbinder {
  private BuyInActivity target;

  @UiThread
  public BuyInActivity_ViewBinding(BuyInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyInActivity_ViewBinding(BuyInActivity target, View source) {
    this.target = target;

    target.creditAccountHeader = Utils.findRequiredViewAsType(source, R.id.credit_account_header, "field 'creditAccountHeader'", FontableTextView.class);
    target.creditAccountPointsCountHeader = Utils.findRequiredViewAsType(source, R.id.credit_account_points_count_header, "field 'creditAccountPointsCountHeader'", FontableTextView.class);
    target.buyinList = Utils.findRequiredViewAsType(source, R.id.buyin_list, "field 'buyinList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyInActivity target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.creditAccountHeader = null;
    target.creditAccountPointsCountHeader = null;
    target.buyinList = null;
  }
}
