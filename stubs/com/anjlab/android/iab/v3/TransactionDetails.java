/* Stand-in for the Play billing library's TransactionDetails (a billing service, not rebuilt): a completed purchase. */
package com.anjlab.android.iab.v3;

/**
 * Carries only product, token and package name, fewer than the billing library's class.
 */
public class TransactionDetails {
    public final String productId;
    public final String purchaseToken;
    public final PurchaseInfo purchaseInfo;

    TransactionDetails(String productId, String purchaseToken, String packageName) {
        this.productId = productId;
        this.purchaseToken = purchaseToken;
        this.purchaseInfo = new PurchaseInfo(packageName);
    }

    public static class PurchaseInfo {
        private final PurchaseData data = new PurchaseData();

        PurchaseInfo(String packageName) {
            data.packageName = packageName;
        }

        public PurchaseData parseResponseData() {
            return data;
        }
    }

    public static class PurchaseData {
        public String packageName;
    }
}
