/*
 * Callback run when a permission is refused. The NULL default only logs a warning that names the
 * permission through its toString.
 */
package pl.quanenex.aviv.utils.permission;

import com.orhanobut.logger.Logger;

public interface PermissionDeniedListener {

    void onPermissionDenied(Permission permission);

    PermissionDeniedListener NULL = permission -> Logger.w("permission: "
            + permission
            + " denied, boo! Disable the functionality that"
            + " depends on this permission.");

}
