/*
 * Stand-in for the Play billing library's BillingProcessor (a billing service, not rebuilt). It
 * answers unpaid: the store knows no product, so no price is listed and a purchase ends in a
 * billing error. Only a test's own call to listForTest puts a product in the store; a purchase of
 * a listed product then completes.
 */
package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BillingProcessor {
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;

    private static final Map<String, SkuDetails> STORE = new HashMap<>();

    private final Context context;
    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.context = context;
        this.handler = handler;
    }

    /** Only for a test's own call: lists a product in the store, or empties it with null. */
    public static void listForTest(SkuDetails details) {
        if (details == null) {
            STORE.clear();
        } else {
            STORE.put(details.productId, details);
        }
    }

    public SkuDetails getPurchaseListingDetails(String productId) {
        return STORE.get(productId);
    }

    public boolean purchase(Activity activity, String productId) {
        if (!STORE.containsKey(productId)) {
            handler.onBillingError(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, null);
            return false;
        }
        // The purchase completes at once, with no store screen; the library reports it through
        // handleActivityResult.
        handler.onProductPurchased(productId,
                new TransactionDetails(productId, UUID.randomUUID().toString(), context.getPackageName()));
        return true;
    }

    public boolean consumePurchase(String productId) {
        return STORE.containsKey(productId);
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void release() {
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        void onPurchaseHistoryRestored();

        void onBillingError(int errorCode, Throwable error);

        void onBillingInitialized();
    }
}
