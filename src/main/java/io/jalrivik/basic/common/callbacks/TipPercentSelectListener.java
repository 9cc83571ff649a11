/*
 * Single-method callback; the tip arrives as a boxed Double together with its list position.
 */
package io.jalrivik.basic.common.callbacks;

/** Told of the tip percentage picked in TipAmountAdapter and its position in the list. */
public interface TipPercentSelectListener {

    void onTipPercentSelected(Double tip, int tipPos);
}
