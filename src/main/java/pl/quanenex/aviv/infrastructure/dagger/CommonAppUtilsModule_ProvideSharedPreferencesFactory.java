/*
 * Dagger factory that hands out the SharedPreferences from CommonAppUtilsModule, calling the
 * module's provider method on every get() instead of keeping the first result.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import android.content.SharedPreferences;

public final class CommonAppUtilsModule_ProvideSharedPreferencesFactory implements Factory<SharedPreferences> {
  private final CommonAppUtilsModule module;

  public CommonAppUtilsModule_ProvideSharedPreferencesFactory(CommonAppUtilsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public SharedPreferences get() {  
    // If the module's method returns null, this throws a NullPointerException carrying this
    // message, because the binding is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SharedPreferences> create(CommonAppUtilsModule module) {  
    return new CommonAppUtilsModule_ProvideSharedPreferencesFactory(module);
  }
}
