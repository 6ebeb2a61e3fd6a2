/*
 * Checked exception raised when a permission result arrives with a request code that has no stored
 * request.
 */
package pl.quanenex.aviv.utils.permission;

public class UnknownPermissionRequestException extends Exception {
    // --------------------------- CONSTRUCTORS ---------------------------

    @SuppressWarnings("WeakerAccess")
    public UnknownPermissionRequestException(String detailMessage) {
        super(detailMessage);
    }
}
