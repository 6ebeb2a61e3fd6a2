/*
 * Holds one buy-in package: names, a comment, a display position, per-store product ids, a credit
 * count and an icon, each set and read through a plain setter/getter pair. All fields are boxed or
 * references, so any of them may be null when the source data left it out. The store details are
 * kept apart from the rest, because Jackson is told to skip them when it maps the object.
 */
package pl.quanenex.aviv.section.buyin.model;

import com.anjlab.android.iab.v3.SkuDetails;
import com.fasterxml.jackson.annotation.JsonIgnore;

public class BuyInPackage {

    private Integer id;
    private String name;
    private String secondaryName;
    private String comment;
    private Integer position;
    private String appleStoreId;
    private String androidStoreId;
    /**
     * Boxed, so callers unboxing it must handle a package whose data gave no credit count.
     */
    private Integer quantityCredits;
    private String icon;
    /**
     * Excluded from Jackson mapping, so it stays null until setDetails attaches the billing
     * library's SkuDetails for this package.
     */
    @JsonIgnore
    private SkuDetails details;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSecondaryName(String secondaryName) {
        this.secondaryName = secondaryName;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public void setAppleStoreId(String appleStoreId) {
        this.appleStoreId = appleStoreId;
    }

    public void setAndroidStoreId(String androidStoreId) {
        this.androidStoreId = androidStoreId;
    }

    public Integer getId() {
        return id;
    }

    public void setQuantityCredits(Integer quantityCredits) {
        this.quantityCredits = quantityCredits;
    }

    public Integer getQuantityCredits() {
        return quantityCredits;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setDetails(SkuDetails details) {
        this.details = details;
    }

    public SkuDetails getDetails() {
        return details;
    }

    public String getName() {
        return name;
    }

    public String getSecondaryName() {
        return secondaryName;
    }

    public String getComment() {
        return comment;
    }

    public Integer getPosition() {
        return position;
    }

    public String getAppleStoreId() {
        return appleStoreId;
    }

    public String getAndroidStoreId() {
        return androidStoreId;
    }
}
