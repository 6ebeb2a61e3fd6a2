/* Stand-in for the support library's FragmentManager (not served on Maven Central): hands on to the platform's. */
package android.support.v4.app;

public class FragmentManager {
    final android.app.FragmentManager platform;

    FragmentManager(android.app.FragmentManager platform) {
        this.platform = platform;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(platform.beginTransaction());
    }

    public Fragment findFragmentById(int id) {
        return supportOf(platform.findFragmentById(id));
    }

    public Fragment findFragmentByTag(String tag) {
        return supportOf(platform.findFragmentByTag(tag));
    }

    public boolean executePendingTransactions() {
        return platform.executePendingTransactions();
    }

    private static Fragment supportOf(android.app.Fragment fragment) {
        return fragment instanceof Fragment.Host ? ((Fragment.Host) fragment).fragment : null;
    }
}
