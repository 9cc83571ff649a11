/*
 * Handles a pick in the address dialog's state, city or zip list. It shows the item, resolves the
 * matching delivery area through the fragment's deliveryLocationHelper, then stores the area id
 * and charge on the fragment and refreshes the minimum order warning before closing the list. A
 * state pick also sets selectedStateName, which the city picker reads later.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.DeliverySupportedAreaType;
import io.jalrivik.basic.rest.request.DeliverySupportedArea;

import java.util.List;

/**
 * A state, city or zip code picked in the address dialog: shows it, takes its area (a state pick
 * also takes the state's first locality, and by state for STATE_SPECIFIC and COUNTRY_WIDE), the
 * area's charge and minimum order warning. state is null when the list holds the states.
 */
class LocalityItemClickListener implements AdapterView.OnItemClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<String> items;
    final String state;
    final TextView stateView;
    final TextView localityView;
    final LinearLayout errorView;
    final TextView errorText;
    final TextView selectedView;
    final AlertDialog dialog;

    LocalityItemClickListener(CheckoutDeliveryFragment fragment, List<String> items, String state, TextView stateView, TextView localityView,
                              LinearLayout errorView, TextView errorText, TextView selectedView, AlertDialog dialog) {
        this.fragment = fragment;
        this.items = items;
        this.state = state;
        this.stateView = stateView;
        this.localityView = localityView;
        this.errorView = errorView;
        this.errorText = errorText;
        this.selectedView = selectedView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String item = items.get(position);
        selectedView.setText(item);
        DeliverySupportedArea area;
        if (state == null) {
            fragment.selectedStateName = item;
            // The state must have at least one locality, since get(0) is taken without a check.
            String firstLocality = fragment.deliveryLocationHelper.getLocalityFromState(item).get(0);
            localityView.setText(firstLocality);
            String range = fragment.businessInfo.getDeliverySettings().getDeliverySupportRange();
            // For example with STATE_SPECIFIC the area comes from the state itself; with any range
            // other than the two named, it comes from the state's first locality.
            boolean byState = range.equals(DeliverySupportedAreaType.STATE_SPECIFIC.name()) || range.equals(DeliverySupportedAreaType.COUNTRY_WIDE.name());
            area = byState ? fragment.deliveryLocationHelper.getDeliveryAreaBasedState(item)
                    : fragment.deliveryLocationHelper.getDeliveryAreaBasedLocality(firstLocality);
        } else {
            // A city or zip pick looks its area up by the picked item alone.
            area = fragment.deliveryLocationHelper.getDeliveryAreaBasedLocality(item);
        }
        // The area must be non-null; its id is stored before updateMinimumOrderError reads
        // fragment.deliveryAreaId, so the warning reflects the new area.
        fragment.storeDeliveryAreaId(area);
        fragment.deliveryCharge = area.getDeliveryCharge();
        fragment.updateMinimumOrderError(errorView, errorText, fragment.deliveryAreaId);
        dialog.dismiss();
    }
}
