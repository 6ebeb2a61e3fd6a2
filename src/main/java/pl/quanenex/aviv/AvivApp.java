/*
 * Builds the app's dependency graph once, when the application process starts, and stores it in a
 * static field so activities can fetch shared helpers such as the permissions util.
 */
package pl.quanenex.aviv;

import android.app.Application;

import pl.quanenex.aviv.infrastructure.dagger.AppComponent;
import pl.quanenex.aviv.infrastructure.dagger.CommonAppUtilsModule;
import pl.quanenex.aviv.infrastructure.dagger.DaggerAppComponent;

public class AvivApp extends Application {

    /**
     * Null until onCreate runs; activities start after that.
     */
    public static AppComponent daggerComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        daggerComponent = buildDaggerComponent();
    }

    private AppComponent buildDaggerComponent() {
        return DaggerAppComponent.builder().commonAppUtilsModule(new CommonAppUtilsModule(this)).build();
    }
}
