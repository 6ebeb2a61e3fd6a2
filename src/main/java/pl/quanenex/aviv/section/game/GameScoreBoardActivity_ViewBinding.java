/*
 * Connects GameScoreBoardActivity to its layout. It looks up each annotated view by id, stores it
 * in the activity's field and attaches click listeners that call playAgain, shareAction and
 * onBackPressed. The three clicked views are kept in this object so that unbind can detach their
 * listeners and clear every field. After unbind the object cannot be used again.
 */
package pl.quanenex.aviv.section.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.quanenex.aviv.R;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class GameScoreBoardActivity_ViewBinding implements Unbinder {
  private GameScoreBoardActivity target;

  /**
   * The play-again view, held so unbind can remove its click listener.
   */
  private View view2131296502;

  /**
   * The share view, held for the same reason.
   */
  private View view2131296554;

  /**
   * The back button view; no activity field holds it, so this is the only reference unbind has to
   * it.
   */
  private View view2131296471;

  @UiThread
  public GameScoreBoardActivity_ViewBinding(GameScoreBoardActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameScoreBoardActivity_ViewBinding(final GameScoreBoardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, when the id is missing from the layout or the
    // view has another type.
    target.currentLeaderNameTv = Utils.findRequiredViewAsType(source, R.id.current_leader_name_tv, "field 'currentLeaderNameTv'", FontableTextView.class);
    target.currentLeaderTimeTv = Utils.findRequiredViewAsType(source, R.id.current_leader_time_tv, "field 'currentLeaderTimeTv'", FontableTextView.class);
    target.currentLeaderAttemptsTv = Utils.findRequiredViewAsType(source, R.id.current_leader_attempts_tv, "field 'currentLeaderAttemptsTv'", FontableTextView.class);
    target.playerNameTv = Utils.findRequiredViewAsType(source, R.id.player_name_tv, "field 'playerNameTv'", FontableTextView.class);
    target.playerTimeTv = Utils.findRequiredViewAsType(source, R.id.player_time_tv, "field 'playerTimeTv'", FontableTextView.class);
    target.playerAttemptsTv = Utils.findRequiredViewAsType(source, R.id.player_attempts_tv, "field 'playerAttemptsTv'", FontableTextView.class);
    // One lookup serves both the playAgain field and its click handler, so the description names
    // both uses for the failure message.
    view = Utils.findRequiredView(source, R.id.play_again, "field 'playAgain' and method 'playAgain'");
    target.playAgain = Utils.castView(view, R.id.play_again, "field 'playAgain'", FontableTextView.class);
    view2131296502 = view;
    // The debouncing listener drops taps that arrive before the previous tap has been handled, so
    // a quick double tap does not call playAgain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playAgain();
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'shareAction'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", Button.class);
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAction();
      }
    });
    target.pursuitTv = Utils.findRequiredViewAsType(source, R.id.pursuit_time_tv, "field 'pursuitTv'", FontableTextView.class);
    target.scoreBoardHeaderText = Utils.findRequiredViewAsType(source, R.id.score_board_header_text, "field 'scoreBoardHeaderText'", FontableTextView.class);
    target.scoreBoardUnderHeaderText = Utils.findRequiredViewAsType(source, R.id.score_board_under_header_text, "field 'scoreBoardUnderHeaderText'", FontableTextView.class);
    target.currentLeaderContainer = Utils.findRequiredViewAsType(source, R.id.current_leader_container, "field 'currentLeaderContainer'", LinearLayout.class);
    target.currentTime = Utils.findRequiredViewAsType(source, R.id.current_time, "field 'currentTime'", FontableTextView.class);
    target.bestTimeContainer = Utils.findRequiredView(source, R.id.best_time_container, "field 'bestTimeContainer'");
    target.pursuitContainer = Utils.findRequiredView(source, R.id.pursuit_container, "field 'pursuitContainer'");
    // main_back_button has no field in the activity, only a handler method, so it is found and
    // listened to only here.
    view = Utils.findRequiredView(source, R.id.main_back_button, "method 'onBackPressed'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GameScoreBoardActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any use of them after unbind throws
    // NullPointerException.
    target.currentLeaderNameTv = null;
    target.currentLeaderTimeTv = null;
    target.currentLeaderAttemptsTv = null;
    target.playerNameTv = null;
    target.playerTimeTv = null;
    target.playerAttemptsTv = null;
    target.playAgain = null;
    target.share = null;
    target.pursuitTv = null;
    target.scoreBoardHeaderText = null;
    target.scoreBoardUnderHeaderText = null;
    target.currentLeaderContainer = null;
    target.currentTime = null;
    target.bestTimeContainer = null;
    target.pursuitContainer = null;

    // Listeners are removed so the views no longer reach the activity through their anonymous
    // handlers.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
