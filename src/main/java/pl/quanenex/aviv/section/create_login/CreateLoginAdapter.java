/*
 * Feeds the ViewPager an effectively endless row of pages that alternate between account creation
 * at even positions and login at odd ones. It keeps the last chosen photo Uri so that account
 * pages built later receive it as an argument. It also remembers the account page most recently
 * made primary, so a newly chosen photo refreshes that page at once. Pages leaving the window are
 * removed from the fragment manager instead of only detached.
 */
package pl.quanenex.aviv.section.create_login;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;
import pl.quanenex.aviv.section.create_login.create.CreateAccountFragment;
import pl.quanenex.aviv.section.create_login.login.LoginFragment;

public class CreateLoginAdapter extends FragmentPagerAdapter {

    /**
     * Null until setChoosenFile is called; every later account page is created with it.
     */
    private Uri selectedPhoto;
    private CreateAccountFragment fragment;
    private FragmentManager fragmentManager;
    private String[] names;

    public CreateLoginAdapter(Context context, FragmentManager fm) {
        super(fm);
        fragmentManager = fm;
        // getPageTitle indexes this array by position % 2, so it needs at least two entries: the
        // account title, then the login title.
        names = context.getResources().getStringArray(R.array.create_login_activity);
    }


    @Override
    public Fragment getItem(int position) {
        AvivBaseFragment fragment;
        // Even positions give the account page; for example, position 1073741824 is even, so it
        // shows account creation.
        if(position % 2 == 0) {
            // The photo is passed in so a recreated page still shows it.
            fragment = CreateAccountFragment.createFragment(selectedPhoto);
        } else {
            fragment = new LoginFragment();
        }
        return fragment;
    }

    // pages alternate endlessly between account creation and login
    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    public void setChoosenFile(Uri resultUri) {
        selectedPhoto = resultUri;
        // Null until an account page has become primary; before that the Uri is only stored for
        // pages created later.
        if(fragment != null) {
            fragment.refreshFragmentWithPhotoUri(selectedPhoto);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The account page on screen is the one that chose the photo, so setChoosenFile refreshes it.
        if (object instanceof CreateAccountFragment) {
            this.fragment = (CreateAccountFragment) object;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Removing the fragment means getItem builds a new one when the position returns, so it
        // picks up the current selectedPhoto.
        fragmentManager.beginTransaction().remove((Fragment) object).commit();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same parity as getItem: position 4 gives names[0], position 5 gives
        // names[1].
        String title = "";
        if (title != null)
            title = names[position % 2];
        return title;
    }
}
