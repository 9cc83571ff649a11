/*
 * PickerAdapter rows for shipping quotations: the display name is the row name, and the charge and
 * delivery days form the detail. null is passed as the selection, so no row is marked.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;

import io.jalrivik.basic.rest.domain.DeliveryChargesQuotation;

import java.text.DecimalFormat;
import java.util.List;

/** Shipping quotations with their charges and days. */
public class QuotationPickerAdapter extends PickerAdapter<DeliveryChargesQuotation> {

    public QuotationPickerAdapter(Context context, List<DeliveryChargesQuotation> quotations) {
        super(context, quotations, null);
    }

    @Override
    protected String getName(DeliveryChargesQuotation quotation) {
        return quotation.getDisplayName();
    }

    @Override
    protected String getDetail(DeliveryChargesQuotation quotation) {
        // For example, a charge of 12.5 and 3 days give "12.50 / 3 d".
        return new DecimalFormat("0.00").format(quotation.getCharge()) + " / " + quotation.getDeliveryTimeInDays() + " d";
    }
}
