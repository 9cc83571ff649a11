/*
 * Re-saves the special notes after each edit of one input. The two pre-change callbacks do
 * nothing. afterTextChanged hands the fragment's field ids, its dynamic fields, the row view and
 * this input's id to updateSpecialNotes.
 */
package io.jalrivik.basic.checkout.addinfo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/** Saves a pickup text field's value with the special notes on every edit. */
class NotesTextWatcher implements TextWatcher {
    final PickupNotesFragment fragment;
    final View view;
    final EditText input;

    NotesTextWatcher(PickupNotesFragment fragment, View view, EditText input) {
        this.fragment = fragment;
        this.view = view;
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Fires after every change, once per typed or deleted character, so partial text reaches
        // updateSpecialNotes.
        fragment.updateSpecialNotes(fragment.fieldIds, fragment.businessInfo2.getDynamicFields(), view, input.getId());
    }
}
