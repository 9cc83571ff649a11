package io.jalrivik.basic.util.helper.dao;

import java.util.ArrayList;
import java.util.List;

/** One line of the cart, kept as JSON in the settings (CartHelper). */
public class CartItem {
    private String productId;
    private String productName;
    private int quantity;
    private CartItemVariant variant;
    private List<CartItemAddon> addons = new ArrayList<>();
    private String currency;
    private String reservationId;
    private boolean redeemedItem;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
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

    public List<CartItemAddon> getAddons() {
        return addons;
    }

    public String getCurrency() {
        return currency;
    }

    public String getReservationId() {
        return reservationId;
    }

    public boolean isRedeemedItem() {
        return redeemedItem;
    }
}
