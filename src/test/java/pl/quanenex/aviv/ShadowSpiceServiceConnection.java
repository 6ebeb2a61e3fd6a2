package pl.quanenex.aviv;

import android.content.ComponentName;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The host's part: Android calls ServiceConnection.onServiceDisconnected only when the service's
 * process dies, never after unbindService, while Robolectric calls it after every unbindService,
 * when RoboSpice has already let go of its service. This run leaves that call out.
 */
@Implements(className = "com.octo.android.robospice.SpiceManager$SpiceServiceConnection", isInAndroidSdk = false)
public class ShadowSpiceServiceConnection {

    @Implementation
    protected void onServiceDisconnected(ComponentName name) {
    }
}
