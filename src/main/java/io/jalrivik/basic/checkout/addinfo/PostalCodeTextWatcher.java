/*
 * Watches the postal code field and, when a country is chosen, looks the code up for that country.
 * It fills suburb and state from the first result and keeps all suburb names for the suburb
 * picker.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.text.Editable;
import android.text.TextWatcher;

class PostalCodeTextWatcher implements TextWatcher {

    final CheckoutDeliveryFragment fragment;

    PostalCodeTextWatcher(CheckoutDeliveryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        String postalCodeMaybe = String.valueOf(editable);

        // look up cached suburbs once more than three characters are entered
        if(postalCodeMaybe.length()>3) {
            // Without a country, nothing is looked up or cleared.
            if (fragment.selectedCountry != null) {
                long maybeCode = Long.parseLong(postalCodeMaybe);
                String countryCode = fragment.selectedCountry.getCode();
                fragment.postalCodeResults = fragment.postalCodeRepository.findPostalCodes(maybeCode, countryCode);

                if (fragment.postalCodeResults.size() != 0) {
                    // pendingItems is the list that SuburbSelectListener offers.
                    fragment.pendingItems = fragment.getSuburbNames();
                    if (fragment.postalCodeResults.get(0) != null) {
                        fragment.cityWithSelectedItemsView.setText(fragment.postalCodeResults.get(0).getSuburb());
                        fragment.fillStateFromPostalCode(fragment.postalCodeResults.get(0).getSuburb());
                        return;
                    }
                }
                // Reached when nothing is found or the first result is null.
                fragment.clearCityAndState();
                fragment.pendingItems.clear();
            }
        }
        else {
            // Three characters or fewer, e.g. "200", clear city and state but leave pendingItems
            // as it is.
            fragment.clearCityAndState();
        }
    }
}
