/*
 * List adapter for buy-in packages that gives every row a BuyInPackageHolder; list handling and
 * refreshing come from RefreshableBaseListAdapter.
 */
package pl.quanenex.aviv.section.buyin.logic;

import android.content.Context;

import java.util.List;

import pl.quanenex.aviv.section.buyin.model.BuyInPackage;
import pl.quanenex.commons.widget.adapter.RefreshableBaseListAdapter;

public class BuyInPackageAdapter extends RefreshableBaseListAdapter<BuyInPackage, BuyInPackageHolder>{

    public BuyInPackageAdapter(Context contex, List<BuyInPackage> data) {
        super(contex, data);
    }

    @Override
    protected BuyInPackageHolder getViewHolder(int type) {
        return new BuyInPackageHolder(context);
    }

}
