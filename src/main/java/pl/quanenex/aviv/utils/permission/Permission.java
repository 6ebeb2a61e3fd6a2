/*
 * Maps the app's permission names to Android manifest permission strings, one constant for each.
 * asAndroidPermission is the string passed to the system request. Results are matched back to a
 * constant by exact string equality.
 */
package pl.quanenex.aviv.utils.permission;

import android.Manifest;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@SuppressWarnings("WeakerAccess")

public enum Permission {

    READ_WRITE_FILE(WRITE_EXTERNAL_STORAGE),

    CAMERA(Manifest.permission.CAMERA);

    // -------------------------- INSTANCE FIELDS --------------------------

    final public String asAndroidPermission;

    // --------------------------- CONSTRUCTORS ---------------------------

    Permission(String asAndroidPermission) {
        this.asAndroidPermission = asAndroidPermission;
    }

    // ------------------------ OVERRIDDEN METHODS ------------------------

    @Override
    public String toString() {
        // For example, CAMERA prints as "CAMERA(android.permission.CAMERA)".
        return name() + "(" + asAndroidPermission + ")";
    }

    // -------------------------- OTHER METHODS --------------------------

    public boolean matchesAndroidPermission(String androidPermission) {
        // A null argument returns false, because equals is called on the constant's own non-null
        // string.
        return asAndroidPermission.equals(androidPermission);
    }
}
