/*
 * Assigns GameActivity's annotated view fields from the views with matching ids and wires the
 * tutorial close button to hideTutorial. The constructor looks up each view in the given root and
 * fails if one is missing or has the wrong type. unbind clears every field and the click listener,
 * and can run only once.
 */
package pl.quanenex.aviv.section.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class GameActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, which uses null to detect a second call.
   */
  private GameActivity target;

  /**
   * Keeps the close button so unbind can detach its listener.
   */
  private View view2131296599;

  @UiThread
  public GameActivity_ViewBinding(GameActivity target) {
    // Searches the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameActivity_ViewBinding(final GameActivity target, View source) {
    this.target = target;

    View view;
    target.gameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'gameProgress'", ProgressBar.class);
    target.downloadingContainer = Utils.findRequiredViewAsType(source, R.id.downloading_container, "field 'downloadingContainer'", RelativeLayout.class);
    target.countingDownContainer = Utils.findRequiredViewAsType(source, R.id.counting_down_container, "field 'countingDownContainer'", LinearLayout.class);
    target.gamePleaseWait = Utils.findRequiredViewAsType(source, R.id.game_please_wait_tv, "field 'gamePleaseWait'", FontableTextView.class);
    target.gameGoTv = Utils.findRequiredViewAsType(source, R.id.game_go_tv, "field 'gameGoTv'", FontableTextView.class);
    target.memoryGridView = Utils.findRequiredViewAsType(source, R.id.memory_grid_view, "field 'memoryGridView'", GridView.class);
    target.yourTimeTv = Utils.findRequiredViewAsType(source, R.id.your_time_tv, "field 'yourTimeTv'", FontableTextView.class);
    target.pursuitTv = Utils.findRequiredViewAsType(source, R.id.pursuit_tv, "field 'pursuitTv'", FontableTextView.class);
    target.pursuitContainer = Utils.findRequiredView(source, R.id.pursuit_container, "field 'pursuitContainer'");
    target.timerContainer = Utils.findRequiredViewAsType(source, R.id.timer_container, "field 'timerContainer'", LinearLayout.class);
    target.tutorial3 = Utils.findRequiredView(source, R.id.tutorial_3, "field 'tutorial3'");
    view = Utils.findRequiredView(source, R.id.tutorial_close_btn, "method 'hideTutorial'");
    view2131296599 = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a double tap does not call hideTutorial, and startGame, twice.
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
    GameActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gameProgress = null;
    target.downloadingContainer = null;
    target.countingDownContainer = null;
    target.gamePleaseWait = null;
    target.gameGoTv = null;
    target.memoryGridView = null;
    target.yourTimeTv = null;
    target.pursuitTv = null;
    target.pursuitContainer = null;
    target.timerContainer = null;
    target.tutorial3 = null;

    // Detaching the listener stops the button from holding a reference back to the activity.
    view2131296599.setOnClickListener(null);
    view2131296599 = null;
  }
}
