/*
 * Shows the alert dialogs for starting a game for a price, confirming a numbered attempt, and
 * reporting an expired game. All three methods share one static reference to the last dialog
 * shown, and none builds a new dialog while that one is still on screen, so repeated calls in
 * quick succession produce a single dialog. The caller supplies the positive-button listener. The
 * negative button has no action of its own and just closes the dialog.
 */
package pl.quanenex.aviv.section.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.prizes.logic.CanPlayForAnswer;

public class BuyInDialog {

    /**
     * Written by every show method and never reset, so after a dismissal it still points at the
     * closed dialog; only isShowing() decides whether a new one may appear.
     */
    public static AlertDialog currentShowDialog = null;

    /**
     * The price is formatted into the message string; onYesClick runs only when the player
     * confirms.
     */
    public static void showDialog(Context context, int buyInPrice, DialogInterface.OnClickListener onYesClick) {
        if (currentShowDialog == null || !currentShowDialog.isShowing()) {
            currentShowDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.play_now)
                    .setMessage(context.getString(R.string.do_you_want_to_play, buyInPrice))
                    .setPositiveButton(android.R.string.yes, onYesClick)
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            //No need to do anything
                        }
                    })
                    .setIcon(R.drawable.ic_launcher)
                    .show();
        }
    }

    public static void showAttendsDialog(Context context, CanPlayForAnswer answer, DialogInterface.OnClickListener onYesClick) {
        // Counts the attempt about to be used as used attempts plus one: with 3 total and 2
        // available, 3 - 2 + 1 = 2, shown as attempt 2 of 3.
        int attemptNumber = answer.getTotalAttempts() - answer.getAvailableAttempts() + 1;
        if (currentShowDialog == null || !currentShowDialog.isShowing()) {
            currentShowDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.play_now)
                    .setMessage(context.getString(R.string.attenps_dialog, attemptNumber, answer.getTotalAttempts()))
                    .setPositiveButton(android.R.string.yes, onYesClick)
                    .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            //No need to do anything
                        }
                    })
                    .setIcon(R.drawable.ic_launcher)
                    .show();
        }

    }

    /**
     * There is no negative button, so onOkClick is the only callback; closing the dialog with
     * back, which AlertDialog allows by default, skips it.
     */
    public static void showGameExpiredDialog(Context context, DialogInterface.OnClickListener onOkClick) {
        if (currentShowDialog == null || !currentShowDialog.isShowing()) {
            currentShowDialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.the_game_has_expired)
                    .setMessage(R.string.press_ok_to_return_to_the_categories_list)
                    .setPositiveButton(android.R.string.ok, onOkClick)
                    .setIcon(R.drawable.ic_launcher)
                    .show();
        }
    }
}
