/*
 * Handles a tap on a country row by recording it on the fragment, showing its name, clearing the
 * state text and switching between the typed and the pickable city field before closing the
 * picker.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import io.jalrivik.basic.rest.domain.CountryView;

import java.util.List;

/** A country picked in the world-wide dialog: becomes the selected country, clears the state, and shows its kind of city field. */
class CountryItemClickListener implements AdapterView.OnItemClickListener {
    final CheckoutDeliveryFragment fragment;
    final List<CountryView> countries;
    final TextView countryView;
    final TextView stateView;
    final AlertDialog dialog;

    CountryItemClickListener(CheckoutDeliveryFragment fragment, List<CountryView> countries, TextView countryView, TextView stateView, AlertDialog dialog) {
        this.fragment = fragment;
        this.countries = countries;
        this.countryView = countryView;
        this.stateView = stateView;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes countries directly, so the list must match the adapter's row order.
        CountryView country = countries.get(position);
        fragment.selectedCountry = country;
        countryView.setText(country.getName());
        // The state is cleared because a state picked for the previous country does not belong to
        // the new one.
        stateView.setText("");
        // The two containers are always set opposite each other, so exactly one city input is
        // visible.
        fragment.selectableCityContainer.setVisibility(country.isCityEditableCountry() ? View.GONE : View.VISIBLE);
        fragment.editCityContainer.setVisibility(country.isCityEditableCountry() ? View.VISIBLE : View.GONE);
        dialog.dismiss();
    }
}
