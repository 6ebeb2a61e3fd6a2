/* Stand-in for the Play billing library's SkuDetails (a billing service, not rebuilt): a product's store listing. */
package com.anjlab.android.iab.v3;

public class SkuDetails {
    public final String productId;
    public final Double priceValue;
    public final String currency;
    public final String priceText;

    public SkuDetails(String productId, Double priceValue, String currency) {
        this.productId = productId;
        this.priceValue = priceValue;
        this.currency = currency;
        this.priceText = String.format("%.2f %s", priceValue, currency);
    }
}
