/*
 * Keeps the activity's record of one curbside text field current as the user types.
 */
package io.jalrivik.basic.cartdialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;

class DynamicFieldTextWatcher implements TextWatcher {
    final ShowCurbsideDialogClickListener dialogHolder;
    final ViewGroup container;
    final EditText editText;

    DynamicFieldTextWatcher(ShowCurbsideDialogClickListener dialogHolder, ViewGroup container, EditText editText) {
        this.dialogHolder = dialogHolder;
        this.container = container;
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Only the finished text is needed, so the other two callbacks are empty; the whole text, the
     * field's view id (its order plus 20) and the dialog container go to the activity together
     * with its id map and field definitions.
     */
    @Override
    public void afterTextChanged(Editable s) {

        dialogHolder.activity.updateDynamicFieldValue(dialogHolder.activity.dynamicFieldIds,
                dialogHolder.activity.business.getDynamicFields(),
                container, editText.getId(),
                s.toString());
    }
}
