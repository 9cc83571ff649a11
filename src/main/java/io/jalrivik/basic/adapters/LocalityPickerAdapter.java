/*
 * PickerAdapter over plain strings: each string is its own row name, so the marked row is the one
 * whose text equals selected exactly.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;

import java.util.List;

/** The delivery areas' states, cities or zip codes. */
public class LocalityPickerAdapter extends PickerAdapter<String> {

    public LocalityPickerAdapter(Context context, List<String> localities, String selected) {
        super(context, localities, selected);
    }

    @Override
    protected String getName(String locality) {
        return locality;
    }
}
