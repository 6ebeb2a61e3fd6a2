/*
 * Reading PermissionDeniedListener.NULL here makes that interface initialize.
 */
package pl.quanenex.aviv.utils.permission;

public abstract class PermissionDeniedListener$$CC {
    public static void $$triggerInterfaceInit() {
        PermissionDeniedListener listener = PermissionDeniedListener.NULL;
    }
}
