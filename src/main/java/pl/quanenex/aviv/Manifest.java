/*
 * Holds the app's own cloud-messaging permission name as a constant.
 */
package pl.quanenex.aviv;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "pl.quanenex.vivace.permission.C2D_MESSAGE";
    }
}
