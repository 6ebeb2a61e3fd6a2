/*
 * Holds one pending permission ask: its request code, the permission, and the listeners for
 * granted and denied. Requests are made only through Builder. PermissionsUtil then calls
 * performRequest to ask the system, and later calls onPermissionGranted or onPermissionDenied once
 * the result is known. The request code is what ties the system's asynchronous result back to this
 * object.
 */
package pl.quanenex.aviv.utils.permission;

import android.app.Activity;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

public final class PermissionRequest {

    // ------------------------------ FIELDS ------------------------------

    private int requestCode;
    private Permission permission;
    private PermissionGrantedListener grantedListener;
    private PermissionDeniedListener deniedListener;

    private PermissionRequest(int requestCode, Permission permission) {
        this.requestCode = requestCode;
        this.permission = permission;
        // Both listeners start as the NULL defaults, so granted and denied can be fired without
        // null checks unless a caller passes null to the builder.
        this.grantedListener = PermissionGrantedListener.NULL;
        this.deniedListener = PermissionDeniedListener.NULL;
    }

    // --------------------- GETTER / SETTER METHODS ---------------------

    int getRequestCode() {
        return requestCode;
    }

    Permission getPermission() {
        return permission;
    }



    // ------------------------ CANONICAL METHODS ------------------------

    @Override
    public String toString() {
        return "PermissionRequest{" +
                "requestCode=" + requestCode +
                ", permission=" + permission +
                '}';
    }

    // -------------------------- OTHER METHODS --------------------------

    void onPermissionGranted() {
        grantedListener.onPermissionGranted();
    }

    void onPermissionDenied() {
        deniedListener.onPermissionDenied(permission);
    }

    void performRequest(Activity activity) {
        // Only a single permission is asked for each call. This matches PermissionsUtil, which
        // rejects results that carry more than one permission.
        ActivityCompat.requestPermissions(activity, new String[]{permission.asAndroidPermission}, requestCode);
    }

    void performRequest(Fragment fragment) {
        // The Fragment overload sends the result to the fragment's own onRequestPermissionsResult
        // rather than to the activity's.
        fragment.requestPermissions(new String[]{permission.asAndroidPermission}, requestCode);
    }

    // -------------------------- STATIC CLASSES --------------------------

    public static class Builder {
        // ------------------------------ FIELDS ------------------------------

        private PermissionRequest instance;

        // --------------------------- CONSTRUCTORS ---------------------------

        public Builder(int requestCode, Permission permission) {
            instance = new PermissionRequest(requestCode, permission);
        }

        // -------------------------- OTHER METHODS --------------------------

        public Builder onGranted(PermissionGrantedListener permissionGrantedListener) {
            // The builder changes the one instance it created, so calling onGranted or onDenied
            // after build still alters the request that was already returned.
            instance.grantedListener = permissionGrantedListener;

            return this;
        }

        public Builder onDenied(PermissionDeniedListener permissionDeniedListener) {
            instance.deniedListener = permissionDeniedListener;

            return this;
        }

        public PermissionRequest build() {
            // Returns that same instance each time, not a copy.
            return instance;
        }
    }
}
