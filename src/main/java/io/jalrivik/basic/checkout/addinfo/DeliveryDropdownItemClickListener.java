/*
 * Handles a tap on a drop-down option in the delivery form: it records the option on the fragment,
 * writes its value into the field's view and saves the form's dynamic fields before closing the
 * dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.DynamicUiDropdown;

import java.util.List;

/** An option picked for a drop-down field of the delivery form: shown in the field and saved with the notes. */
class DeliveryDropdownItemClickListener implements AdapterView.OnItemClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<DynamicUiDropdown> options;
    final TextView anchorView;
    final AlertDialog dialog;

    DeliveryDropdownItemClickListener(CheckoutDeliveryFragment fragment, List<DynamicUiDropdown> options, TextView anchorView, AlertDialog dialog) {
        this.fragment = fragment;
        this.options = options;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes options directly, so the list must follow the adapter's row order.
        fragment.selectedDropdown = options.get(position);
        anchorView.setText(fragment.selectedDropdown.getValue());
        // The field text is set first, so the save, keyed by the field view's id, works from the
        // new value.
        fragment.saveSpecialInfoValue(fragment.dynamicFieldIds, fragment.businessInfo.getDynamicFields(), fragment.rootView, anchorView.getId());
        dialog.dismiss();
    }
}
