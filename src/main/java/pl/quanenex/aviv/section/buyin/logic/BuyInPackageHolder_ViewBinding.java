/*
 * Binds the five view fields of BuyInPackageHolder from a row view and nulls them on unbind. Each
 * lookup uses findRequiredViewAsType, which throws with the quoted field description when the id
 * is absent or the view has another type. There is only a two-argument constructor, so the caller
 * supplies the row view. A second unbind throws IllegalStateException.
 */
package pl.quanenex.aviv.section.buyin.logic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class BuyInPackageHolder_ViewBinding implements Unbinder {
  private BuyInPackageHolder target;

  @UiThread
  public BuyInPackageHolder_ViewBinding(BuyInPackageHolder target, View source) {
    this.target = target;

    target.buyinPackageName = Utils.findRequiredViewAsType(source, R.id.buyin_package_name, "field 'buyinPackageName'", FontableTextView.class);
    target.buyinPackageCredits = Utils.findRequiredViewAsType(source, R.id.buyin_package_credits, "field 'buyinPackageCredits'", FontableTextView.class);
    target.buyinPackagePriceButton = Utils.findRequiredViewAsType(source, R.id.buyin_package_price_button, "field 'buyinPackagePriceButton'", FontableTextView.class);
    target.buyinPackageAdditional = Utils.findRequiredViewAsType(source, R.id.buyin_package_additional, "field 'buyinPackageAdditional'", FontableTextView.class);
    target.buyinCoins = Utils.findRequiredViewAsType(source, R.id.buyin_coins, "field 'buyinCoins'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyInPackageHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above instead of
    // running again.
    this.target = null;

    target.buyinPackageName = null;
    target.buyinPackageCredits = null;
    target.buyinPackagePriceButton = null;
    target.buyinPackageAdditional = null;
    target.buyinCoins = null;
  }
}
