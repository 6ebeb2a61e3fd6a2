/*
 * Dagger factory that calls CommonAppUtilsModule.providePermissionsUtil on each get call. The
 * component wraps it in DoubleCheck so the app shares one instance.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import pl.quanenex.aviv.utils.permission.PermissionsUtil;

public final class CommonAppUtilsModule_ProvidePermissionsUtilFactory
    implements Factory<PermissionsUtil> {
  private final CommonAppUtilsModule module;

  public CommonAppUtilsModule_ProvidePermissionsUtilFactory(CommonAppUtilsModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public PermissionsUtil get() {  
    // Rejects a null result with an exception, since the @Provides method is not @Nullable.
    return Preconditions.checkNotNull(
        module.providePermissionsUtil(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PermissionsUtil> create(CommonAppUtilsModule module) {  
    return new CommonAppUtilsModule_ProvidePermissionsUtilFactory(module);
  }
}
