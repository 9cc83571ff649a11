/*
 * Tests the password recovery form and its success screen against the stub server's accounts.
 * AsyncTask work runs inline on the calling thread, so a click followed by idling the main looper
 * has both sent the request and shown its result. Tests check the server's request count, the
 * toast and the next started screen.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.TestServer;
import io.jalrivik.stubserver.AccountEndpoints;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {
    private final AccountEndpoints accounts = TestServer.get().accounts;

    @Before
    public void runTasksInline() {
        // doInBackground runs on the calling thread; onPostExecute waits for the main looper
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Opens the form, types the email, submits and drains the main looper. When it returns, both
     * the request and its post-execute step have run.
     */
    private ForgotPasswordActivity submit(String email) {
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.forgotPasswordEmail)).setText(email);
        activity.findViewById(R.id.forgotPasswordSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls check successive
     * screens in the order they were started.
     */
    private static void assertOpened(Class<?> screen, BaseActivity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void knownEmailGetsRecoveryLinkAndSuccessScreen() {
        accounts.addAccount("ann@example.com");
        ForgotPasswordActivity activity = submit("ann@example.com");

        assertEquals(1, accounts.recoveryRequests("ann@example.com"));
        // peek leaves the intent queued, and assertOpened consumes it next.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertEquals("ann@example.com", next.getStringExtra("recover_email"));
        assertOpened(ForgotPasswordSuccessActivity.class, activity);

        activity.findViewById(R.id.forgotPasswordSignIn).performClick();
        assertOpened(SignInActivity.class, activity);
    }

    @Test
    public void unknownOrEmptyEmailShowsWhyAndStays() {
        // An unknown address keeps the user on the form and shows the server's reason as a toast.
        ForgotPasswordActivity activity = submit("nobody@example.com");
        assertEquals("No account is registered with this email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a request for "" would answer with the server's message instead
        activity = submit("");
        assertEquals(activity.getString(R.string.empty_email_forgot_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void successScreenShowsEmailReopensFormAndResends() {
        accounts.addAccount("bob@example.com");
        // The success screen takes the address from recover_email and shows it. Resending sends
        // one request for that address and opens a new success screen, while the other link goes
        // back to the form.
        Intent intent = new Intent().putExtra("recover_email", "bob@example.com");
        ForgotPasswordSuccessActivity activity = Robolectric.buildActivity(ForgotPasswordSuccessActivity.class, intent).setup().get();
        TextView success = activity.findViewById(R.id.email_template_success_part);
        assertTrue(success.getText().toString().contains("bob@example.com"));

        activity.findViewById(R.id.recover_other_email).performClick();
        assertOpened(ForgotPasswordActivity.class, activity);

        activity.findViewById(R.id.resend_recover_link).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, accounts.recoveryRequests("bob@example.com"));
        assertOpened(ForgotPasswordSuccessActivity.class, activity);
    }
}
