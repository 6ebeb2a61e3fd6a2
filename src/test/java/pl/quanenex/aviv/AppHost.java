package pl.quanenex.aviv;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import gameserver.GameServer;
import pl.quanenex.aviv.infrastructure.robospice.AvivRoboSpiceService;
import pl.quanenex.aviv.section.dialog.BuyInDialog;
import pl.quanenex.aviv.section.dialog.CancelGameDialog;
import pl.quanenex.aviv.user.AccessToken;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves to the run: the game server stand-in on this machine,
 * and AvivRoboSpiceService bound for every SpiceManager. As a rule it does so for each test.
 */
public final class AppHost extends ExternalResource {
    /** The stand-in of the run that uses this as a rule: started before each test, stopped after. */
    public GameServer server;

    @Override
    protected void before() throws Exception {
        // Runs before each test, so every test starts against a fresh server.
        server = start(RuntimeEnvironment.getApplication());
    }

    @Override
    protected void after() {
        try {
            server.stop();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    public static GameServer start(Application application) throws Exception {
        // Robolectric drops the main looper's queue between tests, which Android never does; the
        // runnable that re-arms ButterKnife's click guard may be among what is dropped.
        Field clickGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        // The field is static, so null is the target object.
        clickGuard.setBoolean(null, true);
        // Each run is a new process on Android: no dialog of an earlier run is still showing.
        BuyInDialog.currentShowDialog = null;
        // Cleared before anything is started, so a test never reuses a previous test's dialog.
        CancelGameDialog.currentShowDialog = null;
        ComponentName component = new ComponentName(application, AvivRoboSpiceService.class);
        // The binder comes from a service created here, so SpiceManager's bind is answered without
        // a real process.
        shadowOf(application).setComponentNameAndServiceForBindService(component,
                Robolectric.buildService(AvivRoboSpiceService.class).create().get()
                        .onBind(new Intent().setComponent(component)));
        // Started last, once the app side is prepared.
        GameServer server = new GameServer();
        server.start();
        return server;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper mainLooper = shadowOf(Looper.getMainLooper());
        // Ten seconds in nanoseconds; nanoTime is used because it does not jump with the wall
        // clock.
        long end = System.nanoTime() + 10_000_000_000L;
        while (System.nanoTime() < end) {
            // The looper runs before each check, so even a condition that already holds gets one
            // idle.
            mainLooper.idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // Gives the server and background threads time between passes.
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    /** The texts on screen under the view, in layout order. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // Buttons and edit fields are TextViews too, so their texts count; empty texts are left
        // out.
        if (view.isShown() && view.getGlobalVisibleRect(new Rect()) && view instanceof TextView
                && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Depth first: a group's own text comes before its children's texts, in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** Launches the activity that the app started last, as the system would; null if none. */
    public static Activity launchStarted() {
        // Each call takes one started intent off the queue; the next call sees the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            // The started intent has to name its component; the class is built as the system would
            // build it.
            Class<? extends Activity> activity = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(activity, next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user who logged in before: the token the server gives is stored as the app stores it. */
    @SuppressWarnings("unchecked")
    public static void loggedIn(String email, String password) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                "http://localhost:" + GameServer.HTTP_PORT + "/api/oauth/token").openConnection();
        connection.setDoOutput(true);
        try (OutputStream output = connection.getOutputStream()) {
            // Not URL-encoded, so the email and the password must not contain &, =, + or %.
            output.write(("grant_type=password&username=" + email + "&password=" + password).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws here when the server answers with an error status.
        Map<String, Object> token = new ObjectMapper().readValue(connection.getInputStream(), Map.class);
        AccessToken accessToken = new AccessToken();
        accessToken.setAccessToken((String) token.get("access_token"));
        accessToken.setTokenType((String) token.get("token_type"));
        accessToken.setRefreshToken((String) token.get("refresh_token"));
    }

    /**
     * Taps the view and lets the main looper run, so that the tap's own follow-up (ButterKnife's
     * re-arming of its click guard among them) has run before the next tap.
     */
    public static void tap(View view) {
        view.performClick();
        // Without this idle, a second tap on the same view may hit a click guard that is still
        // disarmed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws the activity's window frame by frame for a second, as a device's screen would;
     * Robolectric draws nothing by itself, so animations such as a pager's scroll stand still.
     */
    public static void renderFrames(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // The decor view must already be laid out; Bitmap.createBitmap rejects a zero width or
        // height.
        Canvas screen = new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888));
        // 60 frames of 16 ms each, about 960 ms of simulated time.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(screen);
        }
    }
}
