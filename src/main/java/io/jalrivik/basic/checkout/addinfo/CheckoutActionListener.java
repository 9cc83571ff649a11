package io.jalrivik.basic.checkout.addinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

class CheckoutActionListener implements View.OnClickListener {

    final CheckoutDeliveryFragment fragment;
    final EditText minInput;
    final EditText maxInput;
    final TextView resultView;

    CheckoutActionListener(CheckoutDeliveryFragment fragment,EditText minInput,EditText maxInput,TextView resultView){
        this.fragment = fragment;
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.resultView = resultView;
    }

    @Override
    public void onClick(View view) {
        // Fills the address inputs from the cached address. The two inputs from construction go
        // first, then the fragment's city, state and zip views.
        fragment.loadCachedCountryAddress(minInput,maxInput, fragment.cityWithSelectedItemsView, fragment.editCityInput, fragment.selectedStateView, resultView,fragment.zipCodeInput);
    }

}
