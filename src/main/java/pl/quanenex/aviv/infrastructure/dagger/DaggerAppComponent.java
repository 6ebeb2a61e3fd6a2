/*
 * Dagger component that wires the three module factories into cached providers and serves them
 * through the DaggerGraph getters. The Builder must be given a CommonAppUtilsModule before build,
 * and initialize then creates one provider per type. Each getter delegates to its provider, so the
 * first call builds the object and later calls return that same instance.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import pl.quanenex.aviv.utils.AppState;
import pl.quanenex.aviv.utils.permission.PermissionsUtil;

public final class DaggerAppComponent implements AppComponent {
  private Provider<PermissionsUtil> providePermissionsUtilProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<AppState> provideAppStateProvider;

  /**
   * Only the Builder can construct this, so the module is always checked before initialize runs.
   */
  private DaggerAppComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providePermissionsUtilProvider =
        DoubleCheck.provider(
            CommonAppUtilsModule_ProvidePermissionsUtilFactory.create(builder.commonAppUtilsModule));
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            CommonAppUtilsModule_ProvideSharedPreferencesFactory.create(
                builder.commonAppUtilsModule));
    this.provideAppStateProvider =
        DoubleCheck.provider(
            CommonAppUtilsModule_ProvideAppStateFactory.create(builder.commonAppUtilsModule));
  }

  @Override
  public PermissionsUtil getPermissionsUtil() {
    return providePermissionsUtilProvider.get();
  }

  @Override
  public SharedPreferences getSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public AppState getAppState() {
    return provideAppStateProvider.get();
  }

  public static final class Builder {
    private CommonAppUtilsModule commonAppUtilsModule;

    private Builder() {  
    }

    /**
     * Fails fast if the module was never set, because it has no default constructor to fall back
     * on.
     */
    public AppComponent build() {
      if (commonAppUtilsModule == null) {
        throw new IllegalStateException(
            CommonAppUtilsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * A null module is rejected here, so build sees null only when this setter was never called.
     */
    public Builder commonAppUtilsModule(CommonAppUtilsModule commonAppUtilsModule) {
      this.commonAppUtilsModule = Preconditions.checkNotNull(commonAppUtilsModule);
      return this;
    }
  }
}
