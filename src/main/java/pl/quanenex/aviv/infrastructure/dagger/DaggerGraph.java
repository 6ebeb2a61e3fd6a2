/*
 * Lists the objects the dependency graph exposes, PermissionsUtil, SharedPreferences and AppState,
 * so callers can use the component through this interface.
 */
package pl.quanenex.aviv.infrastructure.dagger;

import android.content.SharedPreferences;

import pl.quanenex.aviv.utils.AppState;
import pl.quanenex.aviv.utils.permission.PermissionsUtil;

public interface DaggerGraph {
    PermissionsUtil getPermissionsUtil();

    SharedPreferences getSharedPreferences();

    AppState getAppState();
}
