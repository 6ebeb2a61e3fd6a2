/*
 * Base fragment that must be hosted by an AvivActivity and owns a RoboSpice SpiceManager tied to
 * the fragment's start and stop. onAttach keeps the activity for progress-bar calls, onStart
 * starts the manager with that activity, and onStop stops it if it is running.
 */
package pl.quanenex.aviv.infrastructure.fragment;

import android.app.Activity;

import com.octo.android.robospice.SpiceManager;

import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.infrastructure.robospice.AvivRoboSpiceService;

public abstract class AvivBaseFragment extends BaseFragment {
    protected AvivActivity avivActivity;

    /**
     * Each fragment has its own manager, bound to AvivRoboSpiceService, so requests run only
     * between onStart and onStop.
     */
    protected SpiceManager spiceManager = new SpiceManager(AvivRoboSpiceService.class);


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is any other Activity type.
        this.avivActivity = (AvivActivity) activity;
    }

    public AvivActivity getAvivActivity() {
        return avivActivity;
    }

    public void showProgressBar(boolean show) {
        if (avivActivity != null) {
            avivActivity.showProgressBar(show);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        spiceManager.start(getAvivActivity());
    }

    @Override
    public void onStop() {
        // The isStarted check avoids stopping a manager that never started; shouldStop is called
        // before super.onStop.
        if (spiceManager.isStarted()) {
            spiceManager.shouldStop();
        }
        super.onStop();
    }
}
