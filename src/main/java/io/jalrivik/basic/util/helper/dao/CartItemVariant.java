/*
 * A plain mutable holder whose price is the base of a line's unit price in
 * CartHelper.getUnitPrice, with the add-on prices added on top.
 */
package io.jalrivik.basic.util.helper.dao;

/** The variant type of a cart item, e.g. Size (label): Large (typeName). */
public class CartItemVariant {
    private String label;
    private String typeName;
    private String typeSku;
    /**
     * The price of one unit; the quantity is applied later.
     */
    private double price;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeSku() {
        return typeSku;
    }

    public void setTypeSku(String typeSku) {
        this.typeSku = typeSku;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }
}
