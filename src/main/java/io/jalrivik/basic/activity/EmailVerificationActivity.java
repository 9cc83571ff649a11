package io.jalrivik.basic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import javax.inject.Inject;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.di.ActivityComponent;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.error.ErrorMapper;
import io.jalrivik.basic.rest.domain.SessionAccount;
import io.jalrivik.basic.rest.response.EmailVerificationResponse;
import io.jalrivik.basic.service.VerificationService;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Screen where a signed-in user asks for an email verification code. onCreate reads the trigger
 * point from the launching intent and fills the header and note. The click handler resolves a
 * verification type from that trigger point and sends the request off the main thread.
 * ResendObserver then either shows a resend message or moves on to
 * EmailVerificationConfirmActivity, passing the address and type. Every subscription is tracked in
 * one CompositeDisposable that onDestroy disposes.
 */
public class EmailVerificationActivity extends BaseActivity {

    private static final String TAG = EmailVerificationActivity.class.getSimpleName();

    /**
     * Set in onCreate from the intent extra. It is read again later by resolveVerificationType.
     */
    private String triggerPoint;
    /**
     * Username of the session account, or "" when there is no session account. It is used both as
     * the email to send to and in the note text.
     */
    private String accountUsername;

    @Inject
    VerificationService verificationService;

    /**
     * Collects the disposable of each verification request so onDestroy can stop any result from
     * reaching the observers after the screen is gone.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    ActivityComponent component;

    /**
     * finish() runs before startActivity, so Back from the confirm screen does not return here.
     * The address and type travel as the "EMAIL" and "EMAIL_VERIFICATION_TRIGGER_POINT" extras.
     */
    private void openConfirmScreen(String email, String verificationType) {
        Intent intent = new Intent(this, EmailVerificationConfirmActivity.class);
        intent.putExtra("EMAIL", email);
        intent.putExtra("EMAIL_VERIFICATION_TRIGGER_POINT", verificationType);
        finish();
        startActivity(intent);
    }

    private void showError(Throwable e) {
        // Any throwable that is not an ApiException is replaced by the error from
        // ErrorMapper.sendVerificationError. This means showApiError always gets an ApiException.
        ApiException exception = e instanceof ApiException
                ? (ApiException) e
                : ErrorMapper.sendVerificationError(this, null);

        showApiError(exception);
    }

    private String resolveVerificationType() {

        // The two known trigger points pass through unchanged. Null or any other value, for
        // example "SIGNUP", yields "MOBILE_VERIFICATION_SEND".
        if (triggerPoint != null && triggerPoint.equals("EMAIL_VERIFICATION_FROM_CHECKOUT")) {
            return "EMAIL_VERIFICATION_FROM_CHECKOUT";
        } else if (triggerPoint != null && triggerPoint.equals("EMAIL_VERIFICATION_FROM_STARTUP")) {
            return "EMAIL_VERIFICATION_FROM_STARTUP";
        }
        return "MOBILE_VERIFICATION_SEND";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The component is built and injected before super.onCreate, so verificationService is
        // already set while the base class's onCreate runs.
        component = ((JalrivikApp) getApplicationContext()).appComponent.activityComponentBuilder().build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_verification_selector_layout);

        final Button confirmSendCodeButton = (Button)findViewById(R.id.confirmEmailNumberVerification);
        final TextView confirmationNote = (TextView)findViewById(R.id.emailConfirmNote);
        TextView headertext = (TextView) findViewById(R.id.emailVerificationHeaderText);

        // Expects the starting intent to carry extras. The trigger point inside them may be
        // absent.
        final Bundle extras = getIntent().getExtras();
        SessionAccount account = AppUtils.getSessionAccount(this);

        accountUsername = (account != null) ? account.getUsername() : "";

        triggerPoint = extras.getString("EMAIL_VERIFICATION_TRIGGER_POINT");
        final String template = getString(R.string.email_verification_initiate_note);
        String finalString = "";

        // Checkout and startup triggers get the not-verified header. In this branch the username
        // is read from the session account again instead of from accountUsername.
        if(triggerPoint != null && (triggerPoint.equals("EMAIL_VERIFICATION_FROM_CHECKOUT") || triggerPoint.equals("EMAIL_VERIFICATION_FROM_STARTUP"))){
            headertext.setText(getString(R.string.purchase_email_not_verified_header));
            finalString = String.format(template,AppUtils.getSessionAccount(getApplicationContext()).getUsername());
        } else {
            headertext.setText(getString(R.string.email_verification_account_create_success));
            finalString = String.format(template,accountUsername);
        }

        // The note is parsed as HTML, so markup in the string resource is rendered, with the
        // username already filled in.
        confirmationNote.setText(Html.fromHtml(finalString));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing after super.onDestroy cancels pending requests, so their observers never touch
        // this finished activity.
        disposables.dispose();
    }

    public void onEmailNumberVerifyClick(View view) {

        final String verificationType = resolveVerificationType();

        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because the observer updates views and starts activities.
        verificationService.sendEmailVerification(accountUsername)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResendObserver(verificationType, accountUsername));
    }

    private final class ResendObserver implements SingleObserver<EmailVerificationResponse> {
        private final String verificationType;
        private final String email;

        private ResendObserver(String verificationType, String email) {
            this.verificationType = verificationType;
            this.email = email;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onSuccess(EmailVerificationResponse response) {
            // Only the exact type "RESEND" shows the resend-success message with the address.
            // Every other type opens the confirm screen.
            if (verificationType.equals("RESEND")) {
                String template = getString(R.string.consumer_verification_resend_success);
                String message = String.format(template, email);
                showMessage(message);
            } else {
                openConfirmScreen(email, verificationType);
            }
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onError(Throwable e) {
            String message = "Error occurred while sending verification code";

            Log.e(TAG, message, e);
            // The error is logged with its stack trace first, then shown to the user through
            // showError.
            showError(e);
        }
    }

}
