/*
 * On click, shows the show-password icon again and clears the password field's error.
 */
package io.jalrivik.basic.activity;

import android.view.View;

class SignUpRevealErrorListener implements View.OnClickListener {

    final  SignUpActivity activity;

    SignUpRevealErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showPasswordIcon.setVisibility(View.VISIBLE);
        activity.passwordInput.setError(null);
    }
}
