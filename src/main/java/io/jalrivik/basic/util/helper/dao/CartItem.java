package io.jalrivik.basic.util.helper.dao;

import java.util.List;

/** A line of the cart (CART): product, variant, add-ons and quantity. */
public class CartItem {
    private String productId;
    private int quantity;
    private CartItemVariant variant;
    private List<CartItemAddon> addons;

    public String getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public CartItemVariant getVariant() {
        return variant;
    }

    public List<CartItemAddon> getAddons() {
        return addons;
    }
}
