/*
 * Asks the player to confirm leaving a game and reports a lost connection. It keeps its own static
 * dialog reference, separate from BuyInDialog's, so either class suppresses only its own
 * duplicates. Each method shows nothing while the last dialog from this class is still visible.
 */
package pl.quanenex.aviv.section.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import pl.quanenex.aviv.R;

public class CancelGameDialog {

    /**
     * Null until the first dialog is shown; afterwards it holds the most recent dialog, even after
     * that dialog closes.
     */
    public static AlertDialog currentShowDialog;

    public static void showDialog(Context context, DialogInterface.OnClickListener onYesClick) {
        if (currentShowDialog == null || !currentShowDialog.isShowing()) {
            currentShowDialog = new AlertDialog.Builder(context)
                    .setMessage(context.getString(R.string.are_you_sure))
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

    public static void showDiconnectedDialog(Activity activity, DialogInterface.OnClickListener onClick) {
        // The activity must not be finishing, because a window cannot be shown for an activity
        // that is closing; a disconnect can be reported while the game screen is being torn down.
        if (!activity.isFinishing() && (currentShowDialog == null || !currentShowDialog.isShowing())) {
            currentShowDialog = new AlertDialog.Builder(activity)
                    .setMessage(activity.getString(R.string.game_disconnected))
                    .setPositiveButton(android.R.string.ok, onClick)
                    .setIcon(R.drawable.ic_launcher)
                    .show();
        }
    }
}
