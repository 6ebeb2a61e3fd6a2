/*
 * Fetches the package list from the products endpoint with a GET and adds each package's Google
 * Play listing details before returning it to the listener. loadDataFromNetwork runs on
 * RoboSpice's worker thread, so these billing lookups stay off the UI thread.
 */
package pl.quanenex.aviv.section.buyin.logic;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.octo.android.robospice.request.springandroid.SpringAndroidSpiceRequest;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.api.HttpEntityCommons;
import pl.quanenex.aviv.section.buyin.model.BuyInPackage;
import pl.quanenex.aviv.section.buyin.model.BuyInPackageList;

public class BuyInRequest extends SpringAndroidSpiceRequest<BuyInPackageList> {

    private BillingProcessor billingProcessor;
    Context context;

    public BuyInRequest(Context context, BillingProcessor billingProcessor) {
        super(BuyInPackageList.class);
        this.context = context;
        this.billingProcessor = billingProcessor;
    }

    @Override
    public BuyInPackageList loadDataFromNetwork() throws Exception {
        // The base URL string is used as a prefix with no separator added.
        String url = context.getString(R.string.base_api_url) + "products";

        ResponseEntity<BuyInPackageList> response = getRestTemplate().exchange(
                url,
                HttpMethod.GET,
                HttpEntityCommons.getHttpEntityConfiguration(),
                BuyInPackageList.class);

        BuyInPackageList packages = response.getBody();

        // Each package is looked up by its store id; when the lookup gives no listing, details
        // stay empty and the row holder leaves the price unset.
        for(BuyInPackage buyInPackage : packages){
            SkuDetails skuDetails = billingProcessor.getPurchaseListingDetails(buyInPackage.getAndroidStoreId());
            buyInPackage.setDetails(skuDetails);
        }
        return packages;
    }
}
