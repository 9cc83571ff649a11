/*
 * Realm record for one product, keeping image and thumbnail URLs as lists of RealmString. variants
 * holds a single ProductVariantCache whose types list the choices, and addOns lists
 * ProductAddOnCache records. description is the only field with a setter; on a managed Realm
 * object that write must happen inside a Realm transaction.
 */
package io.jalrivik.basic.rest.domain.cache;

import io.realm.RealmList;
import io.realm.RealmObject;

/** A product of the stored catalogue. */
public class ProductCache extends RealmObject {
    private String productId;
    private String name;
    private String description;
    private double rating;
    private int comments;
    private RealmList<RealmString> images;
    private RealmList<RealmString> thumbImages;
    private ProductVariantCache variants;
    private RealmList<ProductAddOnCache> addOns;
    private double taxPercentage;

    public String getProductId() {
        return productId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getRating() {
        return rating;
    }

    public int getComments() {
        return comments;
    }

    public RealmList<RealmString> getImages() {
        return images;
    }

    public RealmList<RealmString> getThumbImages() {
        return thumbImages;
    }

    public ProductVariantCache getVariants() {
        return variants;
    }

    public RealmList<ProductAddOnCache> getAddOns() {
        return addOns;
    }

    public double getTaxPercentage() {
        return taxPercentage;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
