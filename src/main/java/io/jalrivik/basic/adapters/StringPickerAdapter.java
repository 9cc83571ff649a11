/*
 * PickerAdapter over plain strings, each string its own row name, marked when it equals selected
 * exactly.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;

import java.util.List;

/** Plain text choices. */
public class StringPickerAdapter extends PickerAdapter<String> {

    public StringPickerAdapter(Context context, List<String> items, String selected) {
        super(context, items, selected);
    }

    @Override
    protected String getName(String item) {
        return item;
    }
}
