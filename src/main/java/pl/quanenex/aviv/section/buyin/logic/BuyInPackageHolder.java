/*
 * Fills one row of the package list. The secondary name goes into the name field and the name into
 * the credits field. The comment, the store price text and an icon loaded by Glide fill the rest.
 */
package pl.quanenex.aviv.section.buyin.logic;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.section.buyin.model.BuyInPackage;
import pl.quanenex.commons.widget.holder.BaseViewHolder;
import pl.quanenex.commons.widget.textview.FontableTextView;

public class BuyInPackageHolder extends BaseViewHolder<BuyInPackage> {

    @BindView(R.id.buyin_package_name)
    FontableTextView buyinPackageName;
    @BindView(R.id.buyin_package_credits)
    FontableTextView buyinPackageCredits;
    @BindView(R.id.buyin_package_price_button)
    FontableTextView buyinPackagePriceButton;
    @BindView(R.id.buyin_package_additional)
    FontableTextView buyinPackageAdditional;
    @BindView(R.id.buyin_coins)
    ImageView buyinCoins;

    public BuyInPackageHolder(Context context) {
        super(context);
    }

    @Override
    public int itemLayoutId() {
        return R.layout.single_buy_in_package;
    }

    @Override
    public void bindValues(BuyInPackage item) {
        buyinPackageName.setText(item.getSecondaryName());
        buyinPackageCredits.setText(item.getName());
        buyinPackageAdditional.setText(item.getComment());
        // Price text is set only when store details exist; BuyInRequest copies them from the
        // billing lookup, and without them the button keeps its previous text.
        if (item.getDetails() != null) {
            buyinPackagePriceButton.setText(item.getDetails().priceText);
        }
        // Glide loads the icon in the background and cross-fades it into the coin image.
        Glide.with(context).load(item.getIcon()).crossFade().into(buyinCoins);
    }
}
