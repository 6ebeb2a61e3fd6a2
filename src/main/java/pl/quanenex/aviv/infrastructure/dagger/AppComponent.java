/*
 * Singleton Dagger component built from CommonAppUtilsModule that exposes the DaggerGraph getters.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = CommonAppUtilsModule.class)
public interface AppComponent extends DaggerGraph {
}
