/*
 * Reading PermissionGrantedListener.NULL here makes that interface initialize.
 */
package pl.quanenex.aviv.utils.permission;

public abstract class PermissionGrantedListener$$CC {
    public static void $$triggerInterfaceInit() {
        PermissionGrantedListener listener = PermissionGrantedListener.NULL;
    }
}
