/*
 * Fragment that hands the fragment_game_download layout to its base class and does nothing further
 * with the inflated content.
 */
package pl.quanenex.aviv.section.home.category.download;

import android.view.View;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;

public class GameDownloadFragment extends AvivBaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_game_download;
    }

    @Override
    protected void registerViews(View content) {

    }
}
