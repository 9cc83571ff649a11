/*
 * Confirms that a recovery link was sent. It fills a template with the address from the
 * "recover_email" extra and lets the user resend to that same address or go back to the request
 * form.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.network.task.ForgotPasswordTask;

public class ForgotPasswordSuccessActivity extends BaseActivity {

    private String recoverEmail;

    /**
     * Opens a new request form on top of this screen. This screen is not finished.
     */
    public void gotRecoverLinkActivity(View view) {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_standlone_forgot_password_success_screen);
        // Portrait is locked only on versions before Android O.
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // Kept in a field because resendRecoverLink needs the same address later.
        recoverEmail = getIntent().getStringExtra("recover_email");
        String commonTemplate = getString(R.string.forgot_password_common_template);
        String successTemplate = getString(R.string.forgot_password_success_template);
        String buttonTitle = getString(R.string.forgot_password_resend_button_title);
        // Only the success part contains the address, and it alone is parsed as HTML. The common
        // part and button title are set as plain text.
        String emailPart = String.format(successTemplate, recoverEmail);

        TextView successPart = (TextView) findViewById(R.id.email_template_success_part);
        TextView commonPart = (TextView) findViewById(R.id.email_template_common_part);
        TextView resendtxt = (TextView) findViewById(R.id.resend_recover_link);
        successPart.setText(Html.fromHtml(emailPart));
        resendtxt.setText(buttonTitle);
        commonPart.setText(commonTemplate);
    }

    public void resendRecoverLink(View view) {
        // Starts a new task with the stored address on every tap. Nothing limits how often it can
        // be tapped.
        new ForgotPasswordTask(this, recoverEmail).execute("");
    }
}
