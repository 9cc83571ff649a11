/*
 * Sign-up screen that finds its name, email, number, password and show-password views and gives
 * each its own click listener holding this activity. It also opens the terms page in a browser.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** The sign-up form: its inputs and the listeners that clear their errors. */
public class SignUpActivity extends BaseActivity {

    /**
     * Package-private, so the listener classes in this package that receive this activity can
     * reach the inputs.
     */
    EditText nameInput;
    EditText emailInput;
    EditText msisdnInput;
    EditText passwordInput;
    ImageView showPasswordIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        nameInput = (EditText) findViewById(R.id.signUpName);
        emailInput = (EditText) findViewById(R.id.signUpEmail);
        msisdnInput = (EditText) findViewById(R.id.signUpMsisdn);
        passwordInput = (EditText) findViewById(R.id.signUpPassword);
        showPasswordIcon = (ImageView) findViewById(R.id.signUpShowPassword);

        nameInput.setOnClickListener(new SignUpClearErrorListener(this));
        emailInput.setOnClickListener(new SignUpClearEmailErrorListener(this));
        msisdnInput.setOnClickListener(new SignUpClearMsisdnErrorListener(this));
        passwordInput.setOnClickListener(new SignUpRevealErrorListener(this));
        showPasswordIcon.setOnClickListener(new SignUpPasswordVisibilityListener(this));
        // The terms view is looked up inline rather than kept in a field.
        findViewById(R.id.signUpTerms).setOnClickListener(new SignUpTermsClickListener(this));
    }

    /** Opens the terms and conditions page in the browser. */
    public void termsAndConditionsPageView(View view) {
        // Public, void and taking one View, which is the shape an android:onClick handler in a
        // layout needs.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_conditions_url))));
    }
}
