/*
 * Click handler the sign-up screen attaches so a click removes the error shown on the activity's
 * emailInput, reaching the field through the held activity.
 */
package io.jalrivik.basic.activity;

import android.view.View;

class SignUpClearEmailErrorListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpClearEmailErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the error on emailInput only.
        activity.emailInput.setError(null);
    }
}
