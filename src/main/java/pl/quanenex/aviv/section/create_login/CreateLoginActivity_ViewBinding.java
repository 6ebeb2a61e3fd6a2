/*
 * Butter Knife binding that finds the activity's ViewPager when it is constructed and clears that
 * field again in unbind.
 */
package pl.quanenex.aviv.section.create_login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;

public class CreateLoginActivity_ViewBinding implements Unbinder {
  private CreateLoginActivity target;

  @UiThread
  public CreateLoginActivity_ViewBinding(CreateLoginActivity target) {
    // Binds against the window's decor view, so the layout must already be set, or the required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateLoginActivity_ViewBinding(CreateLoginActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateLoginActivity target = this.target;
    // The target is dropped on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
