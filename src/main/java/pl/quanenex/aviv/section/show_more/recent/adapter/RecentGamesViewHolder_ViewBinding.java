/*
 * Connects RecentGamesViewHolder's fields to views in an inflated row, and clears them again. The
 * constructor finds each id in the source view and checks its class, and the quoted field name
 * describes the failure when a view is missing or of another type. unbind works once: it drops the
 * holder and nulls every bound field.
 */
package pl.quanenex.aviv.section.show_more.recent.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class RecentGamesViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private RecentGamesViewHolder target;

  @UiThread
  public RecentGamesViewHolder_ViewBinding(RecentGamesViewHolder target, View source) {
    this.target = target;

    // Each id must be present in the source view with the stated class, or the lookup fails before
    // the holder is usable.
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
    target.expandableToggleButton = Utils.findRequiredViewAsType(source, R.id.expandable_toggle_button, "field 'expandableToggleButton'", RelativeLayout.class);
    target.winnersTimeTv = Utils.findRequiredViewAsType(source, R.id.winners_time_tv, "field 'winnersTimeTv'", FontableTextView.class);
    target.yourBestTimeTv = Utils.findRequiredViewAsType(source, R.id.your_best_time_tv, "field 'yourBestTimeTv'", FontableTextView.class);
    target.pursuitTv = Utils.findRequiredViewAsType(source, R.id.pursuit_tv, "field 'pursuitTv'", FontableTextView.class);
    target.averageAnswerTimeTv = Utils.findRequiredViewAsType(source, R.id.average_answer_time_tv, "field 'averageAnswerTimeTv'", FontableTextView.class);
    target.fastesAnswerTv = Utils.findRequiredViewAsType(source, R.id.fastes_answer_tv, "field 'fastesAnswerTv'", FontableTextView.class);
    target.expandable = Utils.findRequiredViewAsType(source, R.id.expandable, "field 'expandable'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecentGamesViewHolder target = this.target;
    // target is cleared just below, so a second unbind finds null and throws here instead of
    // nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.text = null;
    target.expandableToggleButton = null;
    target.winnersTimeTv = null;
    target.yourBestTimeTv = null;
    target.pursuitTv = null;
    target.averageAnswerTimeTv = null;
    target.fastesAnswerTv = null;
    target.expandable = null;
  }
}
