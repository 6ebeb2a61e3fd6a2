package pl.quanenex.commons.ui.fragments.base;

import android.support.v4.app.Fragment;

/**
 * The fragment that SimplifiedAsyncTask reports to.
 */
public abstract class BaseFragment extends Fragment {
}
