/*
 * Carries no code of its own; the constructor passes its four arguments straight up, so both views
 * open one identical dialog.
 */
package io.jalrivik.basic.checkout.addinfo;

/** The "choose time" view opens the same pickup time dialog as the ready-time view. */
class PreparationTimeDialogListener extends ReadyTimeDialogListener {

    PreparationTimeDialogListener(PickupNotesFragment fragment, OrderTimePicker helper, int leadMinutes, String preparationTimeText) {
        super(fragment, helper, leadMinutes, preparationTimeText);
    }
}
