/*
 * Pages a pager through category fragments, repeating the list so the pager can scroll past its
 * end. Each page position maps back onto a category by modulo.
 */
package pl.quanenex.aviv.section.home.logic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

import pl.quanenex.aviv.section.home.category.CategoryGameFragment;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;

public class HomeFragmentAdapter extends FragmentStatePagerAdapter {

    private List<CategoriesMenu> categoriesMenuList;

    public HomeFragmentAdapter(FragmentManager fm, List<CategoriesMenu> list) {
        super(fm);
        categoriesMenuList = list;
    }

    @Override
    public Fragment getItem(int position) {
        CategoryGameFragment fragmemnt = null;
        if (categoriesMenuList != null && !categoriesMenuList.isEmpty()) {
            // With 4 categories, position 1003 gives 1003 % 4 = 3, the fourth category; a null or
            // empty list leaves the page null.
            int realPosition = getRealPosition(position);
            fragmemnt = CategoryGameFragment.getNewInstance(categoriesMenuList.get(realPosition));

        }
        return fragmemnt;
    }

    private int getRealPosition(int position) {
        return categoriesMenuList.isEmpty() ? 0 : position % categoriesMenuList.size();
    }

    // A large page count lets the pager scroll around the categories endlessly
    @Override
    public int getCount() {
        if (categoriesMenuList == null) {
            return 0;
        }
        // An empty list reaches Math.min(1, 0) and returns 0 pages, the same as a null list.
        return (categoriesMenuList.size() > 0) ? 1000 : Math.min(1, categoriesMenuList.size());
    }

    /**
     * Gives the number of categories without the repetition, for callers that need the true size.
     */
    public int getRealCount() {
        return categoriesMenuList.size();
    }
}
