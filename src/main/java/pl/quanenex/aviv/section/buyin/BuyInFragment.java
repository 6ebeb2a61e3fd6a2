/*
 * Fragment that reuses the buy-in activity layout but registers no views, so none of its content
 * is filled.
 */
package pl.quanenex.aviv.section.buyin;

import android.view.View;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.fragment.AvivBaseFragment;

public class BuyInFragment extends AvivBaseFragment {

    @Override
    protected int layoutId() {
        return R.layout.activity_buy_in;
    }

    @Override
    protected void registerViews(View view) {
    }
}
