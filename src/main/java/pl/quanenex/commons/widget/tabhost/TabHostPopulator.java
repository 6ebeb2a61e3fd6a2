/*
 * Adds styled tabs to a TabHost. The setters record resource ids for height, text size, background
 * and text colour. Each newTab call builds a Tab indicator from the values set at that moment, so
 * the setters must run before the tabs they should affect.
 */
package pl.quanenex.commons.widget.tabhost;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TabHost;

public class TabHostPopulator {

    private int tabBackground;

    private int tabTextColor;

    private int tabTextSize;

    private int tabHeight;

    private Context ctx;

    private TabHost tabHost;

    public TabHostPopulator(final Context ctx, final TabHost tabHost) {
        this.ctx = ctx;
        this.tabHost = tabHost;
    }

    public void setTabHeight(final int heightResId) {
        this.tabHeight = heightResId;
    }

    public void setTabTextSize(final int textSizeResId) {
        this.tabTextSize = textSizeResId;
    }

    public void setTabBackground(final int backgroundResId) {
        this.tabBackground = backgroundResId;
    }

    public void setTabTextColor(final int textColorResId) {
        this.tabTextColor = textColorResId;
    }

    public void newTab(final int labelResId, final View content, final int weight) {
        final String label = ctx.getString(labelResId);
        final Tab tab = new Tab(ctx, tabHeight, weight).withTextColor(tabTextColor).withBackground(tabBackground)
                .withTextSize(tabTextSize).build(label);
        // The resolved label also serves as the tab tag, so tabs with the same label share a tag.
        // The given view is returned as the tab's content through TabContent.
        final TabHost.TabSpec tabSpec = tabHost.newTabSpec(label).setIndicator(tab).setContent(new TabContent(content));
        tabHost.addTab(tabSpec);
    }

    private Intent createTabIntent(final Class<?> clz) {
        final Intent intent = new Intent(ctx, clz);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

}
