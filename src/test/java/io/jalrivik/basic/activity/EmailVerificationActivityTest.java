/*
 * Tests the two email verification screens against the stub server's accounts. The send screen
 * asks for a code for the session account and opens the confirm screen, which submits a typed code
 * and routes onward. Before each test the account is registered on the server and stored as the
 * session. Rx schedulers are made synchronous, so each request has finished by the time its click
 * returns.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.rest.response.EmailVerificationResponse;
import io.jalrivik.basic.service.VerificationService;
import io.jalrivik.stubserver.AccountEndpoints;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmailVerificationActivityTest {
    private static final String EMAIL = "cat@example.com";
    /**
     * All tests in the run share the server instance, so this handle sees the same stored accounts
     * and codes that the screens change.
     */
    private final AccountEndpoints accounts = TestServer.get().accounts;

    @Before
    public void setUp() {
        // Trampoline runs work at once on the calling thread, which makes both subscribeOn and
        // observeOn synchronous. tearDown resets the plugins so that later tests get the real
        // schedulers.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        accounts.addAccount(EMAIL);
        // The send screen must request a code for the session account's username, as the first
        // test checks.
        AppUtils.writePreference(RuntimeEnvironment.getApplication(), AppUtils.SESSION_ACCOUNT, Collections.singletonMap("username", EMAIL));
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /**
     * Opens the send screen as if reached at startup. The trigger point is passed on to the
     * confirm screen.
     */
    private static EmailVerificationActivity sendScreen() {
        Intent intent = new Intent().putExtra("EMAIL_VERIFICATION_TRIGGER_POINT", "EMAIL_VERIFICATION_FROM_STARTUP");
        return Robolectric.buildActivity(EmailVerificationActivity.class, intent).setup().get();
    }

    /**
     * Opens the confirm screen for EMAIL, types the code and submits it. With synchronous
     * schedulers, the server's answer has been handled by the time this returns.
     */
    private static EmailVerificationConfirmActivity confirm(String triggerPoint, String code) {
        Intent intent = new Intent().putExtra("EMAIL", EMAIL).putExtra("EMAIL_VERIFICATION_TRIGGER_POINT", triggerPoint);
        EmailVerificationConfirmActivity activity = Robolectric.buildActivity(EmailVerificationConfirmActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.emailVerificationCode)).setText(code);
        activity.findViewById(R.id.sendEmailVerificationCode).performClick();
        return activity;
    }

    @Test
    public void sendsCodeToSessionEmailAndOpensConfirmScreen() {
        EmailVerificationActivity activity = sendScreen();
        activity.findViewById(R.id.confirmEmailNumberVerification).performClick();

        assertNotNull(accounts.verificationCode(EMAIL));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmailVerificationConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(EMAIL, next.getStringExtra("EMAIL"));
        assertEquals("EMAIL_VERIFICATION_FROM_STARTUP", next.getStringExtra("EMAIL_VERIFICATION_TRIGGER_POINT"));
    }

    @Test
    public void errorThatIsNotFromServerShowsSendError() {
        EmailVerificationActivity activity = sendScreen();
        // Swapping the service after setup makes the click fail with an exception that is not a
        // server response. That must end in the generic send-error toast rather than a server
        // message.
        activity.verificationService = new VerificationService() {
            @Override
            public Single<EmailVerificationResponse> sendEmailVerification(String email) {
                return Single.error(new IllegalStateException("no network"));
            }
        };
        activity.findViewById(R.id.confirmEmailNumberVerification).performClick();
        assertEquals(activity.getString(R.string.send_verification_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rightCodeVerifiesAndOpensStoresOrMain() {
        // With two stored stores, a verified user goes on to store selection. With the single
        // store written below, verification from checkout returns to the main screen and hands the
        // trigger point back.
        AppUtils.writePreference(RuntimeEnvironment.getApplication(), AppUtils.STORES, Arrays.asList("north", "south"));
        // sendVerificationCode issues a code on the server and returns it, so the typed code
        // matches.
        EmailVerificationConfirmActivity activity = confirm("EMAIL_VERIFICATION_FROM_STARTUP", accounts.sendVerificationCode(EMAIL));
        assertTrue(accounts.isVerified(EMAIL));
        assertEquals(activity.getString(R.string.email_verifiy_success), ShadowToast.getTextOfLatestToast());
        assertEquals(BusinessStoresActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        AppUtils.writePreference(activity, AppUtils.STORES, Collections.singletonList("north"));
        activity = confirm("EMAIL_VERIFICATION_FROM_CHECKOUT", accounts.sendVerificationCode(EMAIL));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EMAIL_VERIFICATION_FROM_CHECKOUT", next.getStringExtra("EMAIL_VERIFICATION_TRIGGER_POINT"));
    }

    @Test
    public void wrongCodeShowsServerMessageAndResendSendsCode() {
        // A wrong code toasts the server's message, keeps the account unverified, hides the
        // progress view and opens no screen.
        EmailVerificationConfirmActivity activity = confirm("EMAIL_VERIFICATION_FROM_STARTUP", "wrong");
        assertEquals("The verification code is incorrect", ShadowToast.getTextOfLatestToast());
        assertFalse(accounts.isVerified(EMAIL));
        assertEquals(View.GONE, activity.findViewById(R.id.progressCircle).getVisibility());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Resend requests a new code and toasts the success text formatted with the email.
        activity.findViewById(R.id.resendVerificationCode).performClick();
        assertEquals(activity.getString(R.string.consumer_verification_resend_success, EMAIL), ShadowToast.getTextOfLatestToast());
        assertNotNull(accounts.verificationCode(EMAIL));
    }
}
