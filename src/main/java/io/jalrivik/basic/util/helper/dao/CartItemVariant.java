package io.jalrivik.basic.util.helper.dao;

/** The product variant type chosen for a cart item. */
public class CartItemVariant {
    private String typeSku;
    private double price;

    public String getTypeSku() {
        return typeSku;
    }

    public double getPrice() {
        return price;
    }
}
