/*
 * Binds the menu fragment's six view fields to views found in the given root and clears them again
 * on unbind; it must be constructed before any bound field is used.
 */
package pl.quanenex.aviv.section.home.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class HomeMenuFragment_ViewBinding implements Unbinder {
  private HomeMenuFragment target;

  @UiThread
  public HomeMenuFragment_ViewBinding(HomeMenuFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, naming the field in
    // the message.
    target.loginButtonsContainer = Utils.findRequiredViewAsType(source, R.id.login_buttons_container, "field 'loginButtonsContainer'", LinearLayout.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", FontableTextView.class);
    target.pointCount = Utils.findRequiredViewAsType(source, R.id.point_count, "field 'pointCount'", FontableTextView.class);
    target.userInfoContainer = Utils.findRequiredViewAsType(source, R.id.user_info_container, "field 'userInfoContainer'", LinearLayout.class);
    // The field is a plain View, so no type check is needed.
    target.lineBelowBuyCreadits = Utils.findRequiredView(source, R.id.line_below_buy_creadits, "field 'lineBelowBuyCreadits'");
    target.avatarImage = Utils.findRequiredViewAsType(source, R.id.avatar_image, "field 'avatarImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeMenuFragment target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target reference first marks the binding as used.
    this.target = null;

    target.loginButtonsContainer = null;
    target.nameTv = null;
    target.pointCount = null;
    target.userInfoContainer = null;
    target.lineBelowBuyCreadits = null;
    target.avatarImage = null;
  }
}
