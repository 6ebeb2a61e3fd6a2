/*
 * Connects a CategoryGameFragment to the views of its inflated layout and later releases them. The
 * constructor looks up fifteen views in the given root by id and stores each one in a field of the
 * fragment. unbind sets those same fields back to null and drops the binding's own reference to
 * the fragment. The two methods must cover the same fields, and unbind may run only once per
 * binding.
 */
package pl.quanenex.aviv.section.home.category;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer.VideoSurfaceView;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.widget.CustomRecylerView;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class CategoryGameFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it becomes null once unbind has run, which is how a
   * repeated unbind is detected.
   */
  private CategoryGameFragment target;

  @UiThread
  public CategoryGameFragment_ViewBinding(CategoryGameFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the lookup fails.
    target.gameImage = Utils.findRequiredViewAsType(source, R.id.game_image, "field 'gameImage'", ImageView.class);
    target.carInfoName = Utils.findRequiredViewAsType(source, R.id.car_info_name, "field 'carInfoName'", FontableTextView.class);
    target.carInfoPrice = Utils.findRequiredViewAsType(source, R.id.car_info_price, "field 'carInfoPrice'", FontableTextView.class);
    target.carInfoLearnMore = Utils.findRequiredViewAsType(source, R.id.car_info_learn_more, "field 'carInfoLearnMore'", FontableTextView.class);
    target.gameStatus = Utils.findRequiredViewAsType(source, R.id.game_status, "field 'gameStatus'", FontableTextView.class);
    target.gameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'gameProgress'", ProgressBar.class);
    target.gameProgressTv = Utils.findRequiredViewAsType(source, R.id.game_progress_tv, "field 'gameProgressTv'", FontableTextView.class);
    target.horizontalGridView = Utils.findRequiredViewAsType(source, R.id.horizontal_grid_view, "field 'horizontalGridView'", CustomRecylerView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
    target.lockText = Utils.findRequiredViewAsType(source, R.id.lock_text, "field 'lockText'", FontableTextView.class);
    target.numberOfCarsTv = Utils.findRequiredViewAsType(source, R.id.number_of_cars_tv, "field 'numberOfCarsTv'", FontableTextView.class);
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", VideoSurfaceView.class);
    target.homeGameProgressContainer = Utils.findRequiredViewAsType(source, R.id.home_game_progress_container, "field 'homeGameProgressContainer'", RelativeLayout.class);
    target.gameTimeCountDown = Utils.findRequiredViewAsType(source, R.id.game_time_count_down, "field 'gameTimeCountDown'", FontableTextView.class);
    target.gameOverContainer = Utils.findRequiredViewAsType(source, R.id.game_over_container, "field 'gameOverContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryGameFragment target = this.target;
    // A second call finds the reference already gone and fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The local copy keeps the fragment reachable for the lines below after the field is cleared.
    this.target = null;

    // Nulling each view lets the fragment outlive its view hierarchy without keeping it in memory.
    target.gameImage = null;
    target.carInfoName = null;
    target.carInfoPrice = null;
    target.carInfoLearnMore = null;
    target.gameStatus = null;
    target.gameProgress = null;
    target.gameProgressTv = null;
    target.horizontalGridView = null;
    target.lock = null;
    target.lockText = null;
    target.numberOfCarsTv = null;
    target.surfaceView = null;
    target.homeGameProgressContainer = null;
    target.gameTimeCountDown = null;
    target.gameOverContainer = null;
  }
}
