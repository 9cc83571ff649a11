/*
 * Click handler the sign-up screen attaches so a click removes the error shown on the activity's
 * msisdnInput, reaching the field through the held activity.
 */
package io.jalrivik.basic.activity;

import android.view.View;

class SignUpClearMsisdnErrorListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpClearMsisdnErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the error on msisdnInput only.
        activity.msisdnInput.setError(null);
    }
}
