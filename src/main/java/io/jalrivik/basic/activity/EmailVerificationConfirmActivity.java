/*
 * Screen where the user enters the emailed verification code. Two requests share one
 * CompositeDisposable. A resend shows a message. A verify shows a progress circle, and on success
 * it routes to BusinessStoresActivity or MainActivity and finishes. The address and trigger point
 * come from the intent that EmailVerificationActivity builds.
 */
package io.jalrivik.basic.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import javax.inject.Inject;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.di.ActivityComponent;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.error.ErrorMapper;
import io.jalrivik.basic.rest.response.EmailVerificationResponse;
import io.jalrivik.basic.service.VerificationService;
import io.reactivex.CompletableObserver;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EmailVerificationConfirmActivity extends BaseActivity {

    @Inject
    VerificationService verificationService;
    /**
     * Holds the disposables of resend and verify requests until onDestroy disposes them, which
     * stops late callbacks.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private static final String TAG = EmailVerificationConfirmActivity.class.getSimpleName();

    private String email;
    private String triggerPoint;
    private Button sendCodeButton;
    private EditText codeInput;
    private LinearLayout resendLayout;
    private ProgressBar progressBar;

    private ActivityComponent component;

    /**
     * Errors that are not ApiException are swapped for the error from
     * ErrorMapper.confirmVerificationError, so showApiError always gets an ApiException.
     */
    private void showError(Throwable e) {
        ApiException exception = e instanceof ApiException
                ? (ApiException) e
                : ErrorMapper.confirmVerificationError(this, null);

        showApiError(exception);
    }

    private void navigateAfterVerification(){
        Intent intent;
        // Users with several stores go to the store list, everyone else goes to MainActivity.
        if (AppUtils.hasMultipleStores(this)) {
            intent = new Intent(this, BusinessStoresActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }

        // Expects triggerPoint to have been read from the intent in onCreate. Only a checkout
        // trigger is forwarded, so the next screen can tell it came from checkout.
        if(triggerPoint.equals("EMAIL_VERIFICATION_FROM_CHECKOUT"))
            intent.putExtra("EMAIL_VERIFICATION_TRIGGER_POINT", triggerPoint);
        // Finishing first keeps this screen off the back stack once verification has succeeded.
        finish();
        startActivity(intent);

    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    private void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection happens before super.onCreate, so verificationService is ready before
        // base-class setup runs.
        component = ((JalrivikApp) getApplicationContext()).appComponent.activityComponentBuilder().build();
        component.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.email_verification_confirm);

        sendCodeButton = (Button) findViewById(R.id.sendEmailVerificationCode);
        codeInput = (EditText) findViewById(R.id.emailVerificationCode);
        resendLayout = (LinearLayout) findViewById(R.id.resendVerificationCode);
        progressBar = (ProgressBar) findViewById(R.id.progressCircle);
        // The intent must carry extras holding "EMAIL" and "EMAIL_VERIFICATION_TRIGGER_POINT".
        final Bundle extras = getIntent().getExtras();
        email = extras.getString("EMAIL");
        triggerPoint = extras.getString("EMAIL_VERIFICATION_TRIGGER_POINT");

        TextView confirmEmailNote = (TextView) findViewById(R.id.verificationNote);

        String template = getString(R.string.email_verification_confirm_note);
        String message = String.format(template, email);

        // Rendered as HTML so that markup in the note template around the address shows styled.
        confirmEmailNote.setText(Html.fromHtml(message));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    public void onMobileNumberVerificationCodeClick(View view) {
        // Clearing the hint when the field is tapped leaves it empty for typing.
        codeInput.setHint("");
    }

    public void onResendVerificationCodeClick(View view) {
        // The resend goes to the address from the intent and shows no progress indicator. Only its
        // success or error message gives feedback.
        verificationService.sendEmailVerification(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResendCodeObserver(email));
    }

    public void onSendEmailVerificationCodeClick(View view) {
        // The code is sent exactly as typed. An empty field sends an empty code, because no check
        // is made here.
        final String code = codeInput.getText().toString();
        // Progress is shown before subscribing. Both terminal callbacks of VerifyCodeObserver hide
        // it again.
        showProgress();
        verificationService.verifyEmailCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VerifyCodeObserver());
    }

    private final class ResendCodeObserver implements SingleObserver<EmailVerificationResponse> {

        private final String email;

        ResendCodeObserver(String email) {
            this.email = email;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @Override
        public void onSuccess(EmailVerificationResponse response) {
            String template = getString(R.string.consumer_verification_resend_success);
            String message = String.format(template, email);

            showMessage(message);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onError(Throwable e) {
            String message = "An error occurred while resending email verification code";

            Log.e(TAG, message, e);
            showError(e);
        }
    }

    private final class VerifyCodeObserver implements CompletableObserver {

        @Override
        public void onSubscribe(Disposable d) {
            disposables.add(d);
        }

        @SuppressLint("LongLogTag")
        @Override
        public void onError(Throwable e) {
            String message = "An error occurred while verifying msisdn";

            Log.e(TAG, message, e);
            hideProgress();
            showError(e);
        }

        @Override
        public void onComplete() {
            // The success message is shown before navigateAfterVerification finishes this
            // activity.
            hideProgress();
            showMessage(getString(R.string.email_verifiy_success));
            navigateAfterVerification();
        }
    }
}
