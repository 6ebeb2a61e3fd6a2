/*
 * Fills a winners row holder with its image, prize info, winner name and date views found in the
 * row view, and clears all four on unbind.
 */
package pl.quanenex.aviv.section.winners.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class WinnerListViewHolder_ViewBinding implements Unbinder {
  private WinnerListViewHolder target;

  @UiThread
  public WinnerListViewHolder_ViewBinding(WinnerListViewHolder target, View source) {
    // The target is kept only so unbind can clear its fields later.
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.prizeInfo = Utils.findRequiredViewAsType(source, R.id.prize_info, "field 'prizeInfo'", FontableTextView.class);
    target.prizeWinnerName = Utils.findRequiredViewAsType(source, R.id.prize_winner_name, "field 'prizeWinnerName'", FontableTextView.class);
    target.prizeWinnerDate = Utils.findRequiredViewAsType(source, R.id.prize_winner_date, "field 'prizeWinnerDate'", FontableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerListViewHolder target = this.target;
    // Unbinding twice throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.prizeInfo = null;
    target.prizeWinnerName = null;
    target.prizeWinnerDate = null;
  }
}
