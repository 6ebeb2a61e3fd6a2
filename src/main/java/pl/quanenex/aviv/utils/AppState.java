package pl.quanenex.aviv.utils;

import android.app.Application;
import android.content.pm.PackageManager;

import pl.quanenex.aviv.infrastructure.api.HttpEntityCommons;

/**
 * What the app tells the server about itself in the X-Version and X-Platform headers.
 */
public class AppState {
    public final String versionName;
    public final String platformName = HttpEntityCommons.ANDROID_PLATFORM;

    public AppState(Application application) {
        String name;
        try {
            // Flags 0: only the basic package info is needed for the version name.
            name = application.getPackageManager().getPackageInfo(application.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // versionName is null when the lookup fails; users of it must allow that.
            name = null;
        }
        versionName = name;
    }
}
