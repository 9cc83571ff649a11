package io.jalrivik.basic.util.helper.dao;

/** An add-on of a cart line and its unit price. */
public class CartItemAddon {
    private String name;
    private String addonSku;
    private double price;

    public String getName() {
        return name;
    }

    public String getAddonSku() {
        return addonSku;
    }

    public double getPrice() {
        return price;
    }
}
