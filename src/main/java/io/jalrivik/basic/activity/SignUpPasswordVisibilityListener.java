/*
 * Show/hide button for the sign-up password. visibilityState starts at 0 and flips between 0 and 1
 * on each click, changing the field's input type and icon each time.
 */
package io.jalrivik.basic.activity;

import android.text.InputType;
import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

class SignUpPasswordVisibilityListener implements View.OnClickListener {

    int visibilityState;
    final SignUpActivity activity;

    SignUpPasswordVisibilityListener(SignUpActivity activity) {
        this.visibilityState = 0;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // In state 0 the type is set to the password variation alone and the visible icon is
        // shown. In state 1 the text class plus password variation is restored and the off icon is
        // shown. Any other value does nothing.
        if(visibilityState == 0){
            activity.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            // The cursor is moved to the end after each type change, so typing carries on after
            // the last character.
            activity.passwordInput.setSelection(activity.passwordInput.getText().length());
            activity.showPasswordIcon.setImageResource(R.drawable.visible_passwords);
            this.visibilityState = 1;
        } else if(visibilityState == 1) {
            activity.showPasswordIcon.setImageResource(R.drawable.visibility_off_passwords);
            activity.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            activity.passwordInput.setSelection(activity.passwordInput.getText().length());
            this.visibilityState = 0;
        }
    }
}
