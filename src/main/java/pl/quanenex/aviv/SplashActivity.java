package pl.quanenex.aviv;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import pl.quanenex.aviv.infrastructure.activity.AvivActivity;
import pl.quanenex.aviv.section.home.HomeActivity;

public class SplashActivity extends AvivActivity {
    private static final String TAG = SplashActivity.class.getSimpleName();
    private final int TIME_TO_WAIT = 1000;
    private long timeStart;
    private DownloadDataAsync downloadDataAsync;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This field is never read; the wait below is measured from the task's own start time
        // instead.
        timeStart = System.currentTimeMillis();
        setContentView(R.layout.activity_splash);
        downloadDataAsync = new DownloadDataAsync();
        downloadDataAsync.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Left before its time, the splash starts no next screen: a cancelled task skips
        // onPostExecute.
        downloadDataAsync.cancel(true);
    }

    private void goToNextActivity() {
        Intent i = new Intent(SplashActivity.this, HomeActivity.class);
        startActivity(i);
    }

    class DownloadDataAsync extends AsyncTask<Void, Void, Void> {
        long timeStart = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            timeStart = System.currentTimeMillis();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // For example, 200 ms elapsed gives a sleep of 800 ms, so the splash lasts about
            // TIME_TO_WAIT.
            long timeElapsed = System.currentTimeMillis() - timeStart;
            if (timeElapsed < TIME_TO_WAIT) {
                try {
                    // A cancel ends the wait early, and the task then goes to no next screen.
                    Thread.sleep(TIME_TO_WAIT - timeElapsed);
                } catch (InterruptedException e) {
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            goToNextActivity();
            // The splash is finished after starting HomeActivity, so pressing back from home does
            // not return here.
            finish();
        }
    }
}
