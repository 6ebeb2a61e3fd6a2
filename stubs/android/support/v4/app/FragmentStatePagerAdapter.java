/*
 * Stand-in for the support library's FragmentStatePagerAdapter (not served on Maven Central): each
 * page is a new fragment added to the pager, and removed when it leaves the pager.
 */
package android.support.v4.app;

import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends FragmentPagerAdapter {

    public FragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        transaction().add(container.getId(), fragment, null);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Unlike the library, this saves no fragment state.
        transaction().remove((Fragment) object);
    }
}
