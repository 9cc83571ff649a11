/*
 * Closes the curbside details dialog and empties the activity's mandatory value and label lists,
 * so the next opening of the dialog starts from empty lists.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Dialog;
import android.view.View;

class ClearAndDismissClickListener implements View.OnClickListener {
    final ShowCurbsideDialogClickListener owner;
    final Dialog dialog;

    ClearAndDismissClickListener(ShowCurbsideDialogClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        owner.activity.mandatoryValues.clear();
        owner.activity.mandatoryLabels.clear();
        dialog.dismiss();
    }
}
