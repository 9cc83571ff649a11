/*
 * PickerAdapter rows for CountryView items. Each row shows the country's name, and the row whose
 * name equals the selected string is marked.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;

import io.jalrivik.basic.rest.domain.CountryView;

import java.util.List;

/** Countries by name. */
public class CountryPickerAdapter extends PickerAdapter<CountryView> {

    public CountryPickerAdapter(Context context, String selected, List<CountryView> countries) {
        // The base constructor takes the list before the selected name, the reverse of this
        // constructor's order.
        super(context, countries, selected);
    }

    @Override
    protected String getName(CountryView country) {
        return country.getName();
    }
}
