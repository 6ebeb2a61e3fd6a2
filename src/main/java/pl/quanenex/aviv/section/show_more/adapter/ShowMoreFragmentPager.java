/*
 * Supplies the show-more tabs for active games, recent games and settings as a pager that repeats
 * them without end. getCount reports Integer.MAX_VALUE, and every position maps to a tab through
 * position % 3. The pager remembers the settings fragment it built last, so a chosen photo or a
 * successful social account join can be passed on to it. It holds the game list only to count
 * active and non-active games for the tab titles; setGameItemsList calls notifyDataSetChanged so
 * those titles refresh.
 */
package pl.quanenex.aviv.section.show_more.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.show_more.active.ActiveGamesFragment;
import pl.quanenex.aviv.section.show_more.model.GameItem;
import pl.quanenex.aviv.section.show_more.model.GameItemList;
import pl.quanenex.aviv.section.show_more.model.Status;
import pl.quanenex.aviv.section.show_more.recent.RecentGamesFrament;
import pl.quanenex.aviv.section.show_more.settings.SettingsFragments;

public class ShowMoreFragmentPager extends FragmentPagerAdapter{

    private FragmentManager fragmentManager;
    private SettingsFragments settingsFragment;
    private GameItemList gameItems;
    /**
     * Remembered so that a settings fragment created later, in getItem, starts with the photo
     * already chosen.
     */
    private Uri selectedPhoto;

    private String[] names;

    public ShowMoreFragmentPager(Context context, FragmentManager fm) {
        super(fm);
        this.fragmentManager = fm;
        names = context.getResources().getStringArray(R.array.show_more_framents_names);
    }

    // Stores the chosen photo and passes it to the settings fragment if it exists
    public void setChoosenFile(Uri photo){
        selectedPhoto = photo;
        if(settingsFragment != null){
            settingsFragment.refreshFragmentWithPhotoUri(photo);
        }
    }

    public void refreshSettingsFragmentOnSuccessSocialJoinAccount(){
        if(settingsFragment != null){
            settingsFragment.disableSocialMediaButtons();
        }
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Pager positions are non-negative, so the remainder is 0 to 2: position 7 gives 1, the
        // recent games tab.
        switch (position % 3) {
            case 0:
                return new ActiveGamesFragment();
            case 1:
                return new RecentGamesFrament();
            case 2:
                SettingsFragments frag = SettingsFragments.createFragment(selectedPhoto);
                // Replaced every time a settings page is created, so callbacks reach only the most
                // recent one.
                settingsFragment = frag;
                return frag;
            default:
                return new ActiveGamesFragment();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // After the base class detaches the page, its fragment is removed outright, so it is not
        // kept detached; revisiting the position then ends up in getItem, which builds a new
        // fragment.
        fragmentManager.beginTransaction().remove((Fragment)object).commit();
    }

    // Returns the number of pages
    @Override
    public int getCount() {
        // Integer.MAX_VALUE lets the user keep swiping through the three tabs.
        return Integer.MAX_VALUE;
    }

    // Returns the page title with the game count for the games tabs
    @Override
    public CharSequence getPageTitle(int position) {
        String pageTitle = "";

        if (pageTitle != null) {
            // The names array needs at least three entries. For example, position 3 gives index 0
            // and a title such as names[0] + " (2)"; the settings tab gets no count.
            int normalizedPosition = position % 3;
            pageTitle = names[normalizedPosition];

            if (normalizedPosition == 0) {
                pageTitle += " (" + getActiveGameCount() + ")";
            } else if(normalizedPosition == 1){
                pageTitle += " (" + getRecentGameCount() + ")";
            }
        }

        return pageTitle;
    }

    public void setGameItemsList(GameItemList gameItems) {
        this.gameItems = gameItems;
        notifyDataSetChanged();
    }

    /**
     * Counts items whose status is ACTIVE; with no list set it returns 0.
     */
    public int getActiveGameCount() {
        int activeGameCounter = 0;

        if (gameItems != null) {
            for (GameItem gameItem : gameItems) {
                if (gameItem.getStatus().equals(Status.ACTIVE)) {
                    activeGameCounter++;
                }
            }
        }

        return activeGameCounter;
    }

    /**
     * Counts every item that is not ACTIVE, so together with getActiveGameCount it covers the
     * whole list.
     */
    public int getRecentGameCount() {
        int recentGameCounter = 0;

        if (gameItems != null) {
            for (GameItem gameItem : gameItems) {
                if (!gameItem.getStatus().equals(Status.ACTIVE)) {
                    recentGameCounter++;
                }
            }
        }

        return recentGameCounter;
    }
}
