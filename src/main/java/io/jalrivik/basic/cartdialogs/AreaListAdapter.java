/*
 * PickerAdapter rows for dine-in areas. The area name is both the row text and the value matched
 * against selected, so areas sharing a name are all marked.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.Context;

import io.jalrivik.basic.adapters.PickerAdapter;
import io.jalrivik.basic.util.helper.CheckoutDineInSizeSelectionFormat;

import java.util.List;

/** The dine-in areas by name, the one named like the current choice marked. */
public class AreaListAdapter extends PickerAdapter<CheckoutDineInSizeSelectionFormat> {

    public AreaListAdapter(Context context, List<CheckoutDineInSizeSelectionFormat> areas, String selected) {
        super(context, areas, selected);
    }

    @Override
    protected String getName(CheckoutDineInSizeSelectionFormat area) {
        return area.getAreaName();
    }
}
