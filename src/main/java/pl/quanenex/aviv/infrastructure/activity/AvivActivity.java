/*
 * Base activity that other screens extend to share header controls, a RoboSpice request manager,
 * permission-result routing and a few dialogs. Each header helper looks up an optional view by id,
 * so it does nothing on a layout that lacks that view. Every button that is shown registers this
 * activity as its click listener. onClick then sends taps on those views to buying credits,
 * log-out confirmation, back navigation or the cancel-game dialog. The spice manager is started in
 * onStart and stopped in onStop, and subclasses plug in through the getExtras(Bundle) and
 * onLogOutAction hooks.
 */
package pl.quanenex.aviv.infrastructure.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.octo.android.robospice.SpiceManager;
import com.orhanobut.logger.Logger;

import pl.quanenex.aviv.AvivApp;
import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.robospice.AvivRoboSpiceService;
import pl.quanenex.aviv.section.buyin.BuyInActivity;
import pl.quanenex.aviv.section.dialog.CancelGameDialog;
import pl.quanenex.aviv.user.LoginUser;
import pl.quanenex.aviv.utils.permission.PermissionsUtil;
import pl.quanenex.aviv.utils.permission.UnknownPermissionRequestException;

public abstract class AvivActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Created with the activity, but it is started only in onStart and stopped in onStop, so
     * requests belong between those two calls.
     */
    protected SpiceManager spiceManager = new SpiceManager(AvivRoboSpiceService.class);

    /**
     * The lookup returns null on layouts without a progress bar, and the call is then silently
     * ignored.
     */
    public void showProgressBar(boolean isVisible) {
        View loadingView = findViewById(R.id.main_progress_bar);
        if (loadingView != null) {
            if (isVisible) {
                loadingView.setVisibility(View.VISIBLE);
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    public void showMenuButton() {
        showMenuButton(false);
    }

    public void hideMenuButton() {
        hideMenuButton(false);
    }

    public void showLogOutButton() {
        showLogOutButton(false);
    }

    public void hideLogOutButton() {
        hideLogOutButton(false);
    }

    /**
     * Registering this activity as the listener sends menu-button taps to onClick, where a
     * subclass can handle them.
     */
    public void showMenuButton(boolean withAnimation) {
        View menuButton = findViewById(R.id.show_menu_button);
        if (menuButton != null) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(this);
        }
    }

    /**
     * Taps on the close button reach onClick, which asks for confirmation before going back.
     */
    public void showCloseButton() {
        View menuButton = findViewById(R.id.close);
        if (menuButton != null) {
            menuButton.setVisibility(View.VISIBLE);
            menuButton.setOnClickListener(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtras();
    }

    /**
     * Runs inside onCreate after super, so a subclass has read its launch extras before the rest
     * of its own onCreate continues. The hook is skipped when the intent carries no extras.
     */
    private void getExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            getExtras(bundle);
        }
    }

    /**
     * Override to read launch extras; the bundle is never null here.
     */
    protected void getExtras(Bundle bundle) {

    }

    public void hideMenuButton(boolean withAnimation) {
        View menuButton = findViewById(R.id.show_menu_button);
        if (menuButton != null) {
            menuButton.setVisibility(View.GONE);
        }
    }

    public void showLogOutButton(boolean withAnimation) {
        View logOutButton = findViewById(R.id.log_out_button);
        if (logOutButton != null) {
            logOutButton.setVisibility(View.VISIBLE);
            logOutButton.setOnClickListener(this);
        }
    }

    /**Coins section*/
    public void showCoinsInHeader(boolean showCoins) {
        // The click listener is set even when hiding the view. The count is re-read from stored
        // user data only when showing, so call this again to refresh it.
        View coins = findViewById(R.id.credit_count_container);
        if (coins != null) {
            coins.setVisibility(showCoins ? View.VISIBLE : View.GONE);
            coins.setOnClickListener(this);
            if (showCoins) {
                TextView creditCoint = (TextView) coins.findViewById(R.id.credits_count);
                creditCoint.setText("" + LoginUser.getCreditsFromSP());
            }
        }
    }

    public void hideLogOutButton(boolean withAnimation) {
        View logOutButton = findViewById(R.id.log_out_button);
        if (logOutButton != null) {
            logOutButton.setVisibility(View.GONE);
        }
    }

    public void showHeaderBackButton() {
        showHeaderBackButton(true, false);
    }

    public void hideHeaderBackButton() {
        showHeaderBackButton(false, false);
    }

    /**
     * upIcon can only switch the image to the up arrow; passing false keeps whatever image the
     * view already has.
     */
    public void showHeaderBackButton(boolean show, boolean upIcon) {
        ImageView backButton = (ImageView) findViewById(R.id.main_back_button);
        if (backButton != null) {
            if (upIcon) {
                backButton.setImageResource(R.drawable.arrow_up);
            }
            backButton.setVisibility(show ? View.VISIBLE : View.GONE);
            backButton.setOnClickListener(this);
        }
    }

    public SpiceManager getSpiceMenager() {
        return spiceManager;
    }

    @Override
    public void onStart() {
        super.onStart();
        spiceManager.start(this);
    }

    /**
     * Yes calls onLogOutAction, which does nothing unless a subclass overrides it; No just
     * dismisses the dialog.
     */
    public void showLogOutDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.log_out_title)
                .setMessage(R.string.log_out_msg)
                .setPositiveButton(R.string.dialog_yes, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLogOutAction();
                    }
                })
                .setNegativeButton(R.string.dialog_no, null);
        alertDialog.create().show();
    }

    public void onLogOutAction() {

    }

    @Override
    public void onStop() {
        // Checked first so that a manager that never started is not asked to stop.
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        super.onStop();
    }

    /**
     * Confirming goes back the same way the header back button does.
     */
    public void showAreYouSureDialog() {
        CancelGameDialog.showDialog(this,
                (dialog, which) -> onBackPressed()
        );
    }

    public void startBuyCreditsActivity() {
        Intent intent = new Intent(this, BuyInActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The shared permissions util handles results for requests it issued. For an unknown
        // request code it throws, and the result is logged and then falls through to the default
        // handling.
        try {
            PermissionsUtil permissionsUtil = AvivApp.daggerComponent.getPermissionsUtil();
            permissionsUtil.tryHandleRequestPermissionResult(requestCode, permissions, grantResults);
        } catch (UnknownPermissionRequestException ex) {
            Logger.e(ex, "onRequestPermissionsResultHandled");
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here are ignored; a subclass that overrides onClick must call super to
        // keep these header actions.
        switch (v.getId()) {
            case R.id.credit_count_container:
                startBuyCreditsActivity();
                break;
            case R.id.log_out_button:
                showLogOutDialog();
                break;
            case R.id.main_back_button:
                onBackPressed();
                break;
            case R.id.close:
                showAreYouSureDialog();
                break;
        }
    }
}
