package io.jalrivik.basic.util.helper.dao;

/** An add-on chosen for a cart item. */
public class CartItemAddon {
    private String addonSku;
    private String name;
    private double price;

    public String getAddonSku() {
        return addonSku;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }
}
