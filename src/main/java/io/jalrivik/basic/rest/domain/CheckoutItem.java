/*
 * Write-only model: setters fill the fields and there are no getters. Unset fields stay null or 0;
 * addOnSubTypeIds stays null unless set.
 */
package io.jalrivik.basic.rest.domain;

import java.util.List;

/** One cart line as the server prices it: product, variant, add-on sub types and quantity. */
public class CheckoutItem {
    private String productId;
    private int quantity;
    private String variantId;
    private List<String> addOnSubTypeIds;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setVariantId(String variantId) {
        this.variantId = variantId;
    }

    public void setAddOnSubTypeIds(List<String> addOnSubTypeIds) {
        this.addOnSubTypeIds = addOnSubTypeIds;
    }
}
