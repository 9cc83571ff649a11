/*
 * PickerAdapter rows for delivery areas, with the state as the name and the charge as the detail.
 * null is passed as the selection, so no row is ever marked.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;

import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.text.DecimalFormat;
import java.util.List;

/** Delivery areas with their charges. */
public class DeliveryChargeAdapter extends PickerAdapter<DeliverySupportedArea> {
    private final String currencySymbol;

    public DeliveryChargeAdapter(Context context, String currencySymbol, List<DeliverySupportedArea> areas) {
        super(context, areas, null);
        this.currencySymbol = currencySymbol;
    }

    @Override
    protected String getName(DeliverySupportedArea area) {
        return area.getState();
    }

    @Override
    protected String getDetail(DeliverySupportedArea area) {
        // Two fixed decimals follow the symbol; for example, symbol S and a charge of 5 show
        // "S5.00".
        return currencySymbol + new DecimalFormat("0.00").format(area.getDeliveryCharge());
    }
}
