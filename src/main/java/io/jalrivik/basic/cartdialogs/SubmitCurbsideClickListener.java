/*
 * Sends the curbside arrival details entered in the dialog: a request is built from the activity's
 * collected field values and a phone number rebuilt from the mobile field, then submitted only
 * when validation passes.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import io.jalrivik.basic.backend.tasks.SubmitOrderAheadTask;
import io.jalrivik.basic.rest.domain.CountryData;
import io.jalrivik.basic.rest.request.CustomerArrivedDynamicFieldRequest;
import io.jalrivik.basic.common.AppUtils;

class SubmitCurbsideClickListener implements View.OnClickListener {
    final ShowCurbsideDialogClickListener owner;
    final TextView mobileField;
    final Dialog dialog;

    SubmitCurbsideClickListener(ShowCurbsideDialogClickListener owner, TextView mobileField, Dialog dialog) {
        this.owner = owner;
        this.mobileField = mobileField;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {

        CustomerArrivedDynamicFieldRequest customerArrivedDynamicFieldRequest = new CustomerArrivedDynamicFieldRequest();
        // The request takes dynamicFieldValues before validation, so it carries whatever the
        // activity has collected by now.
        customerArrivedDynamicFieldRequest.setDynamicFields(owner.activity.dynamicFieldValues);

        String msisdn = mobileField.getText().toString();
        CountryData country = AppUtils.getCountryData(owner.activity.business.getCountry(), owner.activity.context);
       String formattedMsisdn;
        // This reverses the prefix stripping done when the dialog opened: dial code +94 and field
        // 771234567 give +94771234567, sent as 94771234567.
        if (country != null) {
             formattedMsisdn = country.getDialCode() + msisdn;
            if(formattedMsisdn.contains("+"))
                formattedMsisdn = formattedMsisdn.replace("+","");
        } else {
            // Without country data the purchase's own number is sent, and the field's text only
            // matters for the non-empty check.
            formattedMsisdn = owner.purchase.getMsisdn();
        }

        customerArrivedDynamicFieldRequest.setMsisdn(formattedMsisdn);


        // Both the activity's mandatory-field check and a non-empty mobile field are required;
        // otherwise nothing is sent and a toast asks for the fields.
        if (owner.activity.validateMandatoryFields(owner.activity.mandatoryValues, owner.activity.mandatoryLabels) && !mobileField.getText().toString().equals("")) {
            new SubmitOrderAheadTask(owner.purchase.getTransactionId(), "order-ahead", owner.activity.business.getBusinessId(),
                    AppUtils.getAuthToken(owner.activity.context), owner.activity.context, customerArrivedDynamicFieldRequest,
                    dialog, owner.activity.orderUpdateListener).execute("");
        } else {
            Toast.makeText(owner.activity.context, "Please fill all the mandatory fields!!", Toast.LENGTH_SHORT).show();
        }

    }
}
