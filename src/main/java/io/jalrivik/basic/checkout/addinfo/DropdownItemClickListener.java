/*
 * Handles a tap on one option in the dropdown dialog. It takes the option at the tapped list
 * position and stores it on the fragment as the selected dropdown. It then shows its value in the
 * anchor view, asks the fragment to refresh its note values for that view, and closes the dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.DynamicUiDropdown;

import java.util.List;

class DropdownItemClickListener implements AdapterView.OnItemClickListener {
    final PickupNotesFragment fragment;
    final List dropdownOptions;
    final TextView anchorView;
    final AlertDialog dialog;

    DropdownItemClickListener(PickupNotesFragment fragment, List dropdownOptions, TextView anchorView, AlertDialog dialog) {
        this.fragment = fragment;
        this.dropdownOptions = dropdownOptions;
        this.anchorView = anchorView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DynamicUiDropdown selectedDropdown = (DynamicUiDropdown) dropdownOptions.get(position);
        this.fragment.selectedDropdown2 = selectedDropdown;
        anchorView.setText(selectedDropdown.getValue());
        // The anchor view's id is the dropdown value id (field order + 30) recorded in fieldIds,
        // which lets updateSpecialNotes find the matching field.
        fragment.updateSpecialNotes(fragment.fieldIds, fragment.businessInfo2.getDynamicFields(), fragment.rootView2, anchorView.getId());
        dialog.dismiss();
    }
}
