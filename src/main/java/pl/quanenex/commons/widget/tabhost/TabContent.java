/*
 * Supplies one prebuilt view as a tab's content and returns that same instance whatever tag
 * TabHost asks for.
 */
package pl.quanenex.commons.widget.tabhost;

import android.view.View;
import android.widget.TabHost;

public class TabContent implements TabHost.TabContentFactory {
    private View content;

    public TabContent(final View content) {
        this.content = content;
    }

    @Override
    public View createTabContent(final String tag) {
        return content;
    }
}
