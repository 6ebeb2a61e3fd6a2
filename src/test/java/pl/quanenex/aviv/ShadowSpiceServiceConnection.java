package pl.quanenex.aviv;

import android.content.ComponentName;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import static org.robolectric.util.reflector.Reflector.reflector;

/**
 * The host's part, where Robolectric differs from Android: Android calls onServiceDisconnected only
 * when the service's process dies, never after unbindService, while Robolectric calls it after
 * every unbindService, when RoboSpice has already let go of its service; and a bind that a
 * SpiceManager of an earlier test makes late is answered in the next test, with no binder. This run
 * leaves both calls out.
 */
@Implements(className = "com.octo.android.robospice.SpiceManager$SpiceServiceConnection", isInAndroidSdk = false)
public class ShadowSpiceServiceConnection {
    @RealObject
    private Object connection;

    @Implementation
    protected void onServiceConnected(ComponentName name, IBinder service) {
        // A late bind from an earlier test arrives with a null binder and is dropped here.
        if (service != null) {
            reflector(ConnectionReflector.class, connection).onServiceConnected(name, service);
        }
    }

    /**
     * Left empty on purpose; the real method is never called.
     */
    @Implementation
    protected void onServiceDisconnected(ComponentName name) {
    }

    @ForType(className = "com.octo.android.robospice.SpiceManager$SpiceServiceConnection")
    interface ConnectionReflector {
        @Direct
        void onServiceConnected(ComponentName name, IBinder service);
    }
}
