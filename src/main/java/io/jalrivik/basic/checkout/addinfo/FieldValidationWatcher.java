/*
 * Text watcher on a dynamic checkout field that, after every edit, has the delivery fragment save
 * the value. It passes the fragment's dynamic field ids, the business's dynamic field definitions,
 * the enclosing view and this input's view id.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

class FieldValidationWatcher implements TextWatcher {

    final CheckoutDeliveryFragment fragment;
    final View view;
    final EditText input;

    FieldValidationWatcher(CheckoutDeliveryFragment fragment, View view, EditText input){
        this.fragment = fragment;
        this.view = view;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        fragment.saveSpecialInfoValue(fragment.dynamicFieldIds, fragment.businessInfo.getDynamicFields(), view, input.getId());
    }
}
