/*
 * Fetches the category list and adds derived data to it: an absolute finish time, an order by
 * position, and the cheapest price to play. After the base request returns the categories, a
 * second GET reads the store packages. The billing processor supplies each package's store price,
 * and packages without store details are skipped. The lowest price per credit found is then
 * multiplied by each category's credit cost.
 */
package pl.quanenex.aviv.section.home.category.logic;

import android.content.Context;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;

import pl.quanenex.aviv.R;
import pl.quanenex.aviv.infrastructure.api.AvivRequest;
import pl.quanenex.aviv.infrastructure.api.HttpEntityCommons;
import pl.quanenex.aviv.section.buyin.model.BuyInPackage;
import pl.quanenex.aviv.section.buyin.model.BuyInPackageList;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenu;
import pl.quanenex.aviv.section.home.category.model.dto.CategoriesMenuList;

public class CategoriesGameRequest extends AvivRequest<CategoriesMenuList> {

  BillingProcessor processor;

  public CategoriesGameRequest(Class clazzParameter, Context context, BillingProcessor processor) {
    super(clazzParameter, context);
    this.processor = processor;
  }

  @Override public CategoriesMenuList loadDataFromNetwork() throws Exception {
    CategoriesMenuList list = super.loadDataFromNetwork();

    for(CategoriesMenu c : list) {
      // Done right after loading, so the finish time counts from when the response arrived.
      fixTime(c);
    }

    Collections.sort(list, new SortCategories());

    // Store packages come from the products endpoint under the same base URL. A failed exchange
    // throws out of the whole request, so the categories are not returned without prices.
    String url = context.getString(R.string.base_api_url) + "products";
    ResponseEntity<BuyInPackageList> exchange =
        getRestTemplate().exchange(url,
            HttpMethod.GET,
            HttpEntityCommons.getHttpEntityConfiguration(),
            BuyInPackageList.class);

    BuyInPackageList buyInList = exchange.getBody();

    // Zero means no price has been found yet. If no package has both store details and credits,
    // every category ends with a price of 0 and an empty currency.
    double lowestPricerPerCoin = 0;
    String lowestPriceCurrency = "";

    // Find the cheapest price per credit among the store packages
    for(BuyInPackage buyInItem : buyInList) {
      // Packages the store does not list return null and are skipped entirely.
      SkuDetails purchaseListingDetails = processor.getPurchaseListingDetails(buyInItem.getAndroidStoreId());
      if (purchaseListingDetails != null) {
        buyInItem.setDetails(purchaseListingDetails);

        // Packages with zero or negative credits are skipped, which also avoids dividing by zero.
        if (buyInItem.getQuantityCredits() > 0) {
          // Example: a package priced 4.99 with 100 credits gives 0.0499 per credit, and that
          // package's currency is kept with it.
          double pricePerCredit = purchaseListingDetails.priceValue / buyInItem.getQuantityCredits();
          if (pricePerCredit < lowestPricerPerCoin || lowestPricerPerCoin == 0) {
            lowestPricerPerCoin = pricePerCredit;
            lowestPriceCurrency = purchaseListingDetails.currency;
          }
        }
      }
    }

    for(CategoriesMenu c : list) {
      // Categories with no credit cost keep their previous price, which the getter turns into 0.0
      // when it is null.
      if(c.getCreditsNeededToPlay() != null) {
        // Example: 20 credits at 0.0499 per credit gives 0.998 in the cheapest package's currency.
        c.setLowestPrizeOfGame(c.getCreditsNeededToPlay() * lowestPricerPerCoin);
      }
      c.setLowestPricecurrency(lowestPriceCurrency);
    }

    return list;
  }

  private void fixTime(CategoriesMenu c) {
    if(c.getCountDownToFinishInMillis() != null) {
      // Turns the relative countdown into a wall-clock time: a countdown of 3,600,000 ms puts the
      // finish one hour after the device's current time.
      c.setDateOfFinish(new Date(Calendar.getInstance().getTimeInMillis() + c.getCountDownToFinishInMillis()));
    }
  }

  @Override public String getMethodName() {
    return "prize/categories";
  }

  @Override public HttpMethod getHttpMethod() {
    return HttpMethod.GET;
  }

  private class SortCategories implements Comparator<CategoriesMenu> {

    @Override
    public int compare(CategoriesMenu lhs, CategoriesMenu rhs) {
      // Any null entry, or a null position on either side, counts as equal, so the sort does not
      // move such a pair relative to each other.
      if(lhs == null || rhs == null || lhs.getPosition() == null || rhs.getPosition() == null) {
        return 0;
      }

      return lhs.getPosition().compareTo(rhs.getPosition());
    }
  }
}
