package pl.quanenex.aviv.section.buyin.model;

/**
 * The JSON body of credits/register: a store purchase for the server to check and credit.
 */
public class BuyInServer {
    private Integer id;
    private String purchaseToken;
    private String productId;
    private String currency;
    private Double priceValue;
    private String packageName;

    /**
     * All fields are boxed, so any of them may be null. Nothing here checks them.
     */
    public BuyInServer(Integer id, String purchaseToken, String productId, String currency, Double priceValue, String packageName) {
        this.id = id;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
        this.currency = currency;
        this.priceValue = priceValue;
        this.packageName = packageName;
    }
}
