/*
 * Connects an ActiveGamesViewHolder to its row views. The constructor looks up each view id in the
 * source view, casts it to the field's type and assigns it. It also wires the play-now view to
 * onPlayButtonClick through a debouncing listener. unbind undoes all of this once, clearing every
 * field and the listener; a second call throws IllegalStateException.
 */
package pl.quanenex.aviv.section.show_more.active.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class ActiveGamesViewHolder_ViewBinding implements Unbinder {
  private ActiveGamesViewHolder target;

  /**
   * Kept so unbind can detach the click listener after the holder's own field is cleared.
   */
  private View playNowView;

  @UiThread
  public ActiveGamesViewHolder_ViewBinding(final ActiveGamesViewHolder target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception naming the given field when the id is missing or
    // the view has another type, so layout and holder must stay in step.
    target.expandableToggleButton = Utils.findRequiredViewAsType(source, R.id.expandable_toggle_button, "field 'expandableToggleButton'", RelativeLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.gameImageText = Utils.findRequiredViewAsType(source, R.id.game_image_text, "field 'gameImageText'", FontableTextView.class);
    // The view is looked up once and then cast, because it serves both the playNow field and the
    // click handler, and the message names both.
    view = Utils.findRequiredView(source, R.id.play_now, "field 'playNow' and method 'onPlayButtonClick'");
    target.playNow = Utils.castView(view, R.id.play_now, "field 'playNow'", FontableTextView.class);
    playNowView = view;
    // Drops repeated taps that arrive before the previous click has been handled, so a quick
    // double tap runs onPlayButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayButtonClick();
      }
    });
    target.gameProgress = Utils.findRequiredViewAsType(source, R.id.game_progress, "field 'gameProgress'", ProgressBar.class);
    target.gameProgressTv = Utils.findRequiredViewAsType(source, R.id.game_progress_tv, "field 'gameProgressTv'", FontableTextView.class);
    target.attemptsCountTv = Utils.findRequiredViewAsType(source, R.id.attempts_count_tv, "field 'attemptsCountTv'", FontableTextView.class);
    target.timeToBeatTv = Utils.findRequiredViewAsType(source, R.id.time_to_beat_tv, "field 'timeToBeatTv'", FontableTextView.class);
    target.yourBestTimeTv = Utils.findRequiredViewAsType(source, R.id.your_best_time_tv, "field 'yourBestTimeTv'", FontableTextView.class);
    target.pursuitTv = Utils.findRequiredViewAsType(source, R.id.pursuit_tv, "field 'pursuitTv'", FontableTextView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", RelativeLayout.class);
    // These fields are plain View, so no cast is needed.
    target.timeToBeatContainer = Utils.findRequiredView(source, R.id.time_to_beat_container, "field 'timeToBeatContainer'");
    target.pursuitContainer = Utils.findRequiredView(source, R.id.pursuit_container, "field 'pursuitContainer'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ActiveGamesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind hits the guard above instead of
    // running again.
    this.target = null;

    target.expandableToggleButton = null;
    target.text = null;
    target.image = null;
    target.gameImageText = null;
    target.playNow = null;
    target.gameProgress = null;
    target.gameProgressTv = null;
    target.attemptsCountTv = null;
    target.timeToBeatTv = null;
    target.yourBestTimeTv = null;
    target.pursuitTv = null;
    target.expandable = null;
    target.timeToBeatContainer = null;
    target.pursuitContainer = null;

    // Removing the listener breaks its reference back to the holder, which the anonymous class
    // captured.
    playNowView.setOnClickListener(null);
    playNowView = null;
  }
}
