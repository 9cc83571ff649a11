/*
 * Builds and shows a dialog from the dialog_payment_confirm layout, with the message and button
 * texts given as string resource ids.
 */
package io.jalrivik.basic.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** The payment screens' dialogs: a message and one or two buttons; callers set the listeners. */
class PaymentDialog {

    /** noText 0 leaves the dialog with its yes button only. */
    static AlertDialog show(Activity activity, int message, int yesText, int noText) {
        // Inflated with a null parent because the dialog's window becomes the view's container.
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_payment_confirm, null);
        ((TextView) view.findViewById(R.id.payment_dialog_message_txt)).setText(message);
        ((Button) view.findViewById(R.id.payment_dialog_yes_btn)).setText(yesText);
        Button no = (Button) view.findViewById(R.id.payment_dialog_no_btn);
        // Example: show(a, msg, ok, 0) hides the no button, and any nonzero id is set as its text.
        if (noText == 0) {
            no.setVisibility(View.GONE);
        } else {
            no.setText(noText);
        }
        // Shown before it is returned so callers can find its buttons with findViewById. No
        // dismissal is wired in here, so a button does nothing until the caller sets its listener.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).create();
        dialog.show();
        return dialog;
    }
}
