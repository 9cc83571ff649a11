package io.jalrivik.basic.util.helper.dao;

/** The variant of a cart line and its unit price. */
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
