/*
 * Dagger module that builds the app-wide singletons from the Application it is given. Because it
 * needs that Application, it must be created by hand and passed to the component builder.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import dagger.Provides;

import javax.inject.Singleton;

import pl.quanenex.aviv.utils.AppState;
import pl.quanenex.aviv.utils.permission.PermissionsUtil;

@dagger.Module
public class CommonAppUtilsModule {
    /**
     * The file name for the private SharedPreferences store; changing it would start an empty
     * store and leave saved values in the old file.
     */
    private static final String SP_NAME = "app_aviv_sp";

    private final Application application;

    public CommonAppUtilsModule(Application application) {
        this.application = application;
    }

    @Provides
    @Singleton
    public PermissionsUtil providePermissionsUtil() {
        return new PermissionsUtil(application);
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return application.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    public AppState provideAppState() {
        return new AppState(application);
    }
}
