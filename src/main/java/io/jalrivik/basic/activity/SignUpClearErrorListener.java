/*
 * On click, clears the error shown on the sign-up name field.
 */
package io.jalrivik.basic.activity;

import android.view.View;

class SignUpClearErrorListener implements View.OnClickListener {

    final  SignUpActivity activity;

    SignUpClearErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing null removes the error message and its icon from the field.
        activity.nameInput.setError(null);
    }
}
