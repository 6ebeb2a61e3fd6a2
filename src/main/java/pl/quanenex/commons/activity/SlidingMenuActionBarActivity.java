/*
 * Base for activities with a navigation drawer: the three-argument setContentView inflates the
 * layout, finds the DrawerLayout and its ListView, and builds an ActionBarDrawerToggle that
 * forwards open and close events to the overridable onDrawerOpened and onDrawerClosed hooks. The
 * toggle, layout and list are shared fields set only there, so that call must come before
 * onPostCreate, onConfigurationChanged, the menu setters, toggleMenu and closeMenu, while
 * setNavigationDrawerIcon must come before it.
 */
package pl.quanenex.commons.activity;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import pl.quanenex.commons.R;

public abstract class SlidingMenuActionBarActivity extends FontableActionBarActivity {
    protected ActionBarDrawerToggle drawerToggle;
    protected DrawerLayout drawerLayout;
    private ListView drawerList;
    /**
     * The icon is read once, when the toggle is built; later changes are refused by
     * setNavigationDrawerIcon.
     */
    private int navigationDrawerIcon = R.drawable.ic_drawer;

    public void setContentView(int layoutResID, int drawerLayoutResID, int drawerListResID) {
        super.setContentView(layoutResID);
        drawerLayout = (DrawerLayout) findViewById(drawerLayoutResID);
        drawerLayout.setDrawerShadow(R.drawable.drawer_shadow, GravityCompat.START);
        drawerList = (ListView) findViewById(drawerListResID);
        createDrawerToggle();
    }

    private void createDrawerToggle() {
        // Both the open and the close description use the same empty string resource.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, navigationDrawerIcon, R.string.empty_string, R.string.empty_string) {
            public void onDrawerClosed(View view) {
                SlidingMenuActionBarActivity.this.onDrawerClosed();
            }

            public void onDrawerOpened(View drawerView) {
                SlidingMenuActionBarActivity.this.onDrawerOpened();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);
    }

    public void onDrawerClosed() {
    }

    public void onDrawerOpened() {
    }

    public void setMenuAdapter(BaseAdapter adapter) {
        drawerList.setAdapter(adapter);
        // An adapter that also handles item clicks is installed as the click listener too, so one
        // object can serve both roles.
        if (adapter instanceof AdapterView.OnItemClickListener) {
            setMenuClickListener((AdapterView.OnItemClickListener) adapter);
        }
    }

    public void setMenuClickListener(AdapterView.OnItemClickListener adapter) {
        drawerList.setOnItemClickListener(adapter);
    }

    public void setNavigationDrawerIcon(int navigationDrawerIcon) {
        // A non-null toggle means setContentView has already built it with the previous icon, so a
        // new value would have no effect.
        if (drawerToggle != null) {
            throw new RuntimeException("you must call this method before setContentView(int layoutResID, int drawerLayoutResID, int drawerListResID)");
        }
        this.navigationDrawerIcon = navigationDrawerIcon;
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Brings the drawer indicator in line with the drawer's restored open or closed state.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }

    protected void toggleMenu() {
        // The list view is the drawer itself, so its open state decides whether this call opens or
        // closes it.
        if (drawerLayout.isDrawerOpen(drawerList)) {
            drawerLayout.closeDrawer(drawerList);
        } else {
            drawerLayout.openDrawer(drawerList);
        }
    }

    protected void closeMenu() {
        drawerLayout.closeDrawer(drawerList);
    }
}
