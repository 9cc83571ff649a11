/*
 * A plain mutable holder in which only price takes part in any sum; the text fields describe the
 * pick.
 */
package io.jalrivik.basic.util.helper.dao;

/** An add-on pick of a cart item: add-on (label), type (name) and subtype, with its price. */
public class CartItemAddon {
    private String label;
    private String addonSku;
    private String name;
    private String subTypeName;
    /**
     * One unit's add-on price. CartHelper adds it to the variant price before multiplying by
     * quantity, so 0.50 with quantity 3 adds 1.50.
     */
    private double price;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getAddonSku() {
        return addonSku;
    }

    public void setAddonSku(String addonSku) {
        this.addonSku = addonSku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubTypeName() {
        return subTypeName;
    }

    public void setSubTypeName(String subTypeName) {
        this.subTypeName = subTypeName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
