/*
 * Lets the user ask for a password-recovery email. An empty address gives a message and stops
 * there. Otherwise a ForgotPasswordTask is started with this activity and the address.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.network.task.ForgotPasswordTask;

public class ForgotPasswordActivity extends BaseActivity {

    private EditText emailInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standlone_forgot_password_screen);
        // Portrait is locked only before Android O. On O and later the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.emailInput = (EditText) findViewById(R.id.forgotPasswordEmail);
    }

    public void onForgotPasswordSubmit(View view) {
        String email = emailInput.getText().toString();
        // Only the empty string is rejected here. Whitespace-only input is passed on to the task.
        if (email == null || email.equals("")) {
            AppUtils.showMessage(getString(R.string.empty_email_forgot_password), this);
            return;
        }
        // Each submit starts a new task with one empty argument.
        new ForgotPasswordTask(this, email).execute("");
    }

    public void onStartSignInActivity(View view) {
        // Starts sign-in on top of this screen without finishing it.
        Intent intent = new Intent(this, SignInActivity.class);
        startActivity(intent);
    }
}
