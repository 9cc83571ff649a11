/*
 * Base for the app's picker lists. Subclasses supply getName and may override getDetail, and
 * getView fills a picker_list_item row with both texts. The selected name is fixed at
 * construction, so marking a different row needs a new adapter.
 */
package io.jalrivik.basic.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import java.util.List;

/** Rows of a picker dialog: each item's name and detail, the row named like the current choice marked. */
public abstract class PickerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private final String selected;

    protected PickerAdapter(Context context, List<T> items, String selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    /**
     * The text shown for an item is also the value compared with selected, and it may be null.
     */
    protected abstract String getName(T item);

    /**
     * An empty detail by default, for pickers that show only a name.
     */
    protected String getDetail(T item) {
        return "";
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows may be recycled, so style, colour and both texts are set on every call. Skipping
        // any of them would carry a previous row's mark onto an unselected one.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.picker_list_item, parent, false);
        TextView name = (TextView) row.findViewById(R.id.pickerItemName);
        TextView detail = (TextView) row.findViewById(R.id.pickerItemDetail);
        String itemName = getName(getItem(position));
        // A null name never matches, and neither does any name when selected is null, since
        // equals(null) is false.
        boolean chosen = itemName != null && itemName.equals(selected);
        name.setText(itemName);
        name.setTypeface(null, chosen ? Typeface.BOLD : Typeface.NORMAL);
        name.setTextColor(ContextCompat.getColor(context, chosen ? R.color.colorAccent : R.color.pickerText));
        detail.setText(getDetail(getItem(position)));
        return row;
    }
}
