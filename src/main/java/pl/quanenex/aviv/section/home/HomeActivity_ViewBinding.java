/*
 * Butter Knife binding for the home activity. It finds the pager, the page indicator and the
 * tutorial view, and makes a click on the tutorial call hideTutorial. unbind nulls the three
 * fields and removes the click listener, and it may run only once.
 */
package pl.quanenex.aviv.section.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.widget.viewpagerindicator.CirclePageIndicator;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept apart from target.tutorial1 so that unbind can still remove the listener after the
   * target's field has been nulled.
   */
  private View view_tutorial_1;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    target.homeViewPager = Utils.findRequiredViewAsType(source, R.id.home_view_pager, "field 'homeViewPager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CirclePageIndicator.class);
    target.tutorial1 = Utils.findRequiredView(source, R.id.tutorial_1, "field 'tutorial1' and method 'hideTutorial'");
    view = target.tutorial1;
    view_tutorial_1 = view;
    // The debouncing listener ignores a click that comes right after another handled click, so a
    // quick double tap calls hideTutorial once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.hideTutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeViewPager = null;
    target.indicator = null;
    target.tutorial1 = null;

    // Removing the listener drops the listener's reference to the activity, so the view stops
    // holding the target.
    view_tutorial_1.setOnClickListener(null);
    view_tutorial_1 = null;
  }
}
