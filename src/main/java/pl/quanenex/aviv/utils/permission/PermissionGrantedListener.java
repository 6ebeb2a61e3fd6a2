/*
 * Callback run when a permission is granted. NULL does nothing.
 */
package pl.quanenex.aviv.utils.permission;

public interface PermissionGrantedListener {

    void onPermissionGranted();

    PermissionGrantedListener NULL = () -> {
    };
}
