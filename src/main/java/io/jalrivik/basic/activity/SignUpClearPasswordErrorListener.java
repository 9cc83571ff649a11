package io.jalrivik.basic.activity;

import android.view.View;

class SignUpClearPasswordErrorListener implements View.OnClickListener {

    final SignUpActivity activity;

    SignUpClearPasswordErrorListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the error on emailInput only.
        activity.emailInput.setError(null);
    }
}
