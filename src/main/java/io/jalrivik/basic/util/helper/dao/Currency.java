/*
 * Holds only the symbol text, read through its getter.
 */
package io.jalrivik.basic.util.helper.dao;

/** The business's currency. */
public class Currency {
    private String symbol;

    public String getSymbol() {
        return symbol;
    }
}
