/*
 * Splash screen base: onPostCreate starts a worker thread that runs doInBackground with the
 * Application, sleeps out the rest of minDisplayMs, then calls startNextActivity and finishes.
 * With the default 2000 ms and 500 ms of work it sleeps 1500 ms, while work lasting longer than
 * the minimum means no sleep at all. onDestroy interrupts the thread so a splash left early does
 * not launch the next activity.
 */
package pl.quanenex.commons.activity;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import butterknife.ButterKnife;

public abstract class SplashActivity extends Activity {

    private static final int DEFAULT_SPLASH_DELAY_MS = 2000;
    /**
     * Read by the worker after doInBackground returns, so subclasses should set it no later than
     * that.
     */
    protected int minDisplayMs = DEFAULT_SPLASH_DELAY_MS;
    private Thread thread;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies to the window.
        setTheme(android.R.style.Theme_Black_NoTitleBar);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        thread = new Thread(new SplashRunnable());
        thread.start();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        ButterKnife.bind(this);
    }

    protected void doInBackground(Application app) {

    }

    private void andFinishThisOne() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Interrupting cuts the sleep short, and the runnable then starts no next activity.
        if (thread != null)
            thread.interrupt();
    }

    protected abstract void startNextActivity();

    private class SplashRunnable implements Runnable {

        @Override
        public void run() {
            long start = System.currentTimeMillis();
            Application app = getApplication();
            doInBackground(app);

            long duration = System.currentTimeMillis() - start;
            if (duration < minDisplayMs) {
                try {
                    Thread.sleep(minDisplayMs - duration);
                } catch (InterruptedException e) {
                    // The splash was left before its time: the next activity is not started.
                    Thread.interrupted();
                    return;
                }

            }
            startNextActivity();
            andFinishThisOne();
        }
    }
}
