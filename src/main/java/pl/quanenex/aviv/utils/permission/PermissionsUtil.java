/*
 * Routes Android's asynchronous permission results to the listeners of the request that caused
 * them. checkPermission either fires the granted listener at once, or stores the request under its
 * request code and asks the system. The host must pass onRequestPermissionsResult on to
 * tryHandleRequestPermissionResult, which finds the request, fires granted or denied, and removes
 * it. Pending request codes must be distinct, because storing a second request with the same code
 * replaces the first. cleanup clears all stored state.
 */
package pl.quanenex.aviv.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SparseArrayCompat;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class PermissionsUtil {

    // ------------------------------ FIELDS ------------------------------

    private Context context;
    /**
     * Permissions for which a system dialog was requested. Only cleanup clears it.
     */
    private Set<Permission> askedPermissions;
    /**
     * Pending requests keyed by request code and removed once their result is handled.
     */
    private SparseArrayCompat<PermissionRequest> permissionRequests;

    // --------------------------- CONSTRUCTORS ---------------------------

    public PermissionsUtil(Context context) {
        this.context = context;
        this.askedPermissions = new HashSet<>();
        this.permissionRequests = new SparseArrayCompat<>();
    }

    // -------------------------- OTHER METHODS --------------------------

    public boolean hasPermissionGranted(Permission permission) {
        return ContextCompat.checkSelfPermission(context, permission.asAndroidPermission
        ) == PackageManager.PERMISSION_GRANTED;
    }

    public void checkPermission(Activity activity, PermissionRequest permissionRequest) {
        if(hasPermissionGranted(permissionRequest.getPermission())) {
            permissionRequest.onPermissionGranted();
        }
        else {
            // The request is stored before asking, so the later result callback can find it by its
            // code.
            saveRequest(permissionRequest);

            permissionRequest.performRequest(activity);
            askedPermissions.add(permissionRequest.getPermission());
        }
    }

    public void checkPermission(Fragment fragment, PermissionRequest permissionRequest) {
        if(hasPermissionGranted(permissionRequest.getPermission())) {
            permissionRequest.onPermissionGranted();
        }
        else {
            saveRequest(permissionRequest);

            permissionRequest.performRequest(fragment);
            askedPermissions.add(permissionRequest.getPermission());
        }
    }

    public void cleanup() {
        askedPermissions.clear();
        permissionRequests.clear();
    }

    public void tryHandleRequestPermissionResult(
        int requestCode, String[] permissions,
        int[] grantResults
    ) throws UnknownPermissionRequestException {
        // A result carrying more than one permission throws here, before the lookup, so any stored
        // request for that code stays in place.
        if(permissions.length > 1) {
            String errorMsg = String.format(
                "Handling multiple permissions at once is not currently supported. Got: %s",
                Arrays.toString(permissions)
            );

            throw new UnsupportedOperationException(errorMsg);
        }

        // An unknown code throws the checked exception before the try block, so nothing is
        // removed.
        PermissionRequest permissionRequest = findByRequestCode(requestCode);

        // The finally block removes the request on every path once it has been found. This
        // includes a cancelled dialog, where neither listener fires, and a permission mismatch.
        try {
            Permission permission = permissionRequest.getPermission();

            if(permissions.length == 0 || grantResults.length == 0) {
                //According to documentation:
                // If user interaction was interrupted, the permission request is cancelled
                // and you receive empty arrays.
                return;
            }

            String androidPermission = permissions[0];
            int grantResult = grantResults[0];

            // The system reports the permission string it was asked about. A different string
            // means the request code was reused for another permission.
            if(!permission.matchesAndroidPermission(androidPermission)) {
                throw new IllegalStateException(
                    String.format(
                        "For request code %s, expected '%s'." +
                        " Got '%s'. It should never happen.",
                        requestCode, permission.asAndroidPermission, permissions[0]
                    )
                );
            }

            if(grantResult == PackageManager.PERMISSION_GRANTED) {
                permissionRequest.onPermissionGranted();
            }
            else {
                permissionRequest.onPermissionDenied();
            }
        }
        finally {
            deleteRequest(permissionRequest);
        }
    }

    @NonNull
    private PermissionRequest findByRequestCode(int requestCode) throws UnknownPermissionRequestException {
        // get returns null for a code with no entry, and that null is turned into the checked
        // exception.
        PermissionRequest permissionRequest = permissionRequests.get(requestCode);
        if(permissionRequest == null) {
            throw new UnknownPermissionRequestException(
                String.format("Could not find permission request with request code = '%s'", requestCode)
            );
        }

        return permissionRequest;
    }

    private void saveRequest(PermissionRequest permissionRequest) {
        permissionRequests.put(permissionRequest.getRequestCode(), permissionRequest);
    }

    private void deleteRequest(PermissionRequest permissionRequest) {
        permissionRequests.delete(permissionRequest.getRequestCode());
    }

}
