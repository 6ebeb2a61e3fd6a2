package pl.quanenex.aviv;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import gameserver.GameServer;

/**
 * Starts the app as a device would, with Robolectric as its host: the launcher activity, then the
 * screen the splash leads to, whose visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Not a rule here, so the server is started and stopped inside the test.
        GameServer server = AppHost.start(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // An array, so the lambda can write the launched activity.
        Activity[] home = new Activity[1];
        AppHost.waitFor(() -> (home[0] = AppHost.launchStarted()) != null);
        // More than three texts means the home screen's data has arrived.
        AppHost.waitFor(() -> AppHost.visibleTexts(home[0].getWindow().getDecorView()).size() > 3);
        AppHost.renderFrames(home[0]);
        System.out.println("Screen: " + home[0].getClass().getSimpleName());
        for (String text : AppHost.visibleTexts(home[0].getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        server.stop();
    }
}
