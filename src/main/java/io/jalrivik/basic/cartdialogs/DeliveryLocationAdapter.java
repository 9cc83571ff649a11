/*
 * Adapts a dynamic field's drop-down options to PickerAdapter, which receives the options and the
 * selected value and labels each option with its value text.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.Context;
import android.view.LayoutInflater;

import io.jalrivik.basic.adapters.PickerAdapter;
import io.jalrivik.basic.rest.domain.DynamicUiDropdown;

import java.util.List;

/** A drop-down dynamic field's options. */
public class DeliveryLocationAdapter extends PickerAdapter<DynamicUiDropdown> {

    public DeliveryLocationAdapter(Context context, LayoutInflater inflater, List<DynamicUiDropdown> options, String selected) {
        super(context, options, selected);
    }

    @Override
    protected String getName(DynamicUiDropdown option) {
        // The value is both what is shown and what is stored.
        return option.getValue();
    }
}
