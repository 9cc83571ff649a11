/*
 * A mutable line kept together with the rest of the cart. CartHelper prices it as the variant
 * price plus the add-on prices, times the quantity, and shows the first line's currency for the
 * whole cart.
 */
package io.jalrivik.basic.util.helper.dao;

import java.util.ArrayList;
import java.util.List;

/** A line of the cart, kept in the app's settings under CART. */
public class CartItem {
    private String productId;
    private String productName;
    /**
     * The number of units in this line; CartHelper multiplies the unit price by it and sums it for
     * the item count.
     */
    private int quantity;
    private CartItemVariant variant;
    /**
     * Starts empty rather than null because CartHelper.getUnitPrice iterates it.
     */
    private List<CartItemAddon> addons = new ArrayList<>();
    private String currency;
    private String groupMember;
    /**
     * reservationId and redeemedItem have getters only, so no code here can set them on an
     * existing item.
     */
    private String reservationId;
    private boolean redeemedItem;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public CartItemVariant getVariant() {
        return variant;
    }

    public void setVariant(CartItemVariant variant) {
        this.variant = variant;
    }

    public List<CartItemAddon> getAddons() {
        return addons;
    }

    public void setAddons(List<CartItemAddon> addons) {
        this.addons = addons;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getGroupMember() {
        return groupMember;
    }

    public void setGroupMember(String groupMember) {
        this.groupMember = groupMember;
    }

    public String getReservationId() {
        return reservationId;
    }

    public boolean isRedeemedItem() {
        return redeemedItem;
    }
}
