/*
 * Dagger factory that gets AppState from CommonAppUtilsModule.provideAppState on each get call.
 * DaggerAppComponent wraps it in DoubleCheck, so in the component it runs only once.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.quanenex.aviv.utils.AppState;

public final class CommonAppUtilsModule_ProvideAppStateFactory implements Factory<AppState> {
  private final CommonAppUtilsModule module;

  public CommonAppUtilsModule_ProvideAppStateFactory(CommonAppUtilsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AppState get() {  
    // A null from the module fails here with this message instead of reaching callers, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideAppState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppState> create(CommonAppUtilsModule module) {  
    return new CommonAppUtilsModule_ProvideAppStateFactory(module);
  }
}
