/*
 * ArrayAdapter that draws each CartItemAddon in an add_on_list_item row, reusing recycled rows.
 * Items come from ArrayAdapter's getItem over the list passed in.
 */
package io.jalrivik.basic.cartdialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.util.helper.dao.CartItemAddon;

import java.util.List;

/** The add-ons of the cart item in the edit dialog: name and price. */
public class AddOnListAdapter extends ArrayAdapter<CartItemAddon> {

    public AddOnListAdapter(Context context, List<CartItemAddon> addons) {
        super(context, R.layout.add_on_list_item, addons);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(R.layout.add_on_list_item, parent, false);
        // Name and price are set on every call because the row may be recycled. The price is the
        // double's text passed through AppUtils.formatAmount, shown after a "+ " sign.
        CartItemAddon addon = getItem(position);
        ((TextView) view.findViewById(R.id.addOnName)).setText(addon.getName());
        ((TextView) view.findViewById(R.id.addOnPrice)).setText("+ " + AppUtils.formatAmount(String.valueOf(addon.getPrice())));
        return view;
    }
}
