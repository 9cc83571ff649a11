/*
 * Forwards a click on the terms text to termsAndConditionsPageView, passing the clicked view
 * along.
 */
package io.jalrivik.basic.activity;

import android.view.View;

class SignUpTermsClickListener implements View.OnClickListener{

    final SignUpActivity activity;

    SignUpTermsClickListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.termsAndConditionsPageView(v);
    }
}
