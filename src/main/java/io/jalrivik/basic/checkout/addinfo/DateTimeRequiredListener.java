/*
 * Closes a dialog only once the helper's ready-time view holds text. Otherwise it leaves the
 * dialog open and shows a message asking the user to choose a date and time.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.app.AlertDialog;
import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import io.jalrivik.basic.common.AppUtils;

class DateTimeRequiredListener implements View.OnClickListener {
    final OrderTimePicker helper;
    final AlertDialog dialog;

    DateTimeRequiredListener(OrderTimePicker helper, AlertDialog dialog) {
        this.helper = helper;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Any error shown on the ready-time view is cleared on each tap, before the check.
        helper.readyTimeView.setError(null);
        if (helper.readyTimeView.getText() != null && !helper.readyTimeView.getText().equals("")) {
            dialog.dismiss();

        } else {
            AppUtils.showMessage(helper.activity.getResources().getString(R.string.checkout_additonal_choose_date_time), helper.activity);
        }
    }
}
