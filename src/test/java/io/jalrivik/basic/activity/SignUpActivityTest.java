/*
 * Drives the sign-up screen under Robolectric and checks three kinds of tap. Tapping a field
 * clears its error, tapping the eye icon switches the password field's input type, and the terms
 * link starts a view intent.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    @Test
    public void tapsClearErrorsTogglePasswordAndOpenTerms() {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Each of the four inputs is given an error and then clicked, and the click alone must
        // leave the error null.
        for (EditText input : new EditText[]{activity.nameInput, activity.emailInput, activity.msisdnInput, activity.passwordInput}) {
            input.setError("wrong");
            input.performClick();
            assertNull(input.getError());
        }

        // The first tap must leave only the password variation bits set, with no class bits. The
        // second tap must add TYPE_CLASS_TEXT back, so the assertions pin both states of the
        // toggle.
        activity.showPasswordIcon.performClick();
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, activity.passwordInput.getInputType());
        activity.showPasswordIcon.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, activity.passwordInput.getInputType());

        activity.findViewById(R.id.signUpTerms).performClick();
        // getNextStartedActivity returns the intent the activity passed to startActivity, so the
        // terms link must launch a view of the configured terms URL.
        Intent terms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(activity.getString(R.string.terms_and_conditions_url), terms.getDataString());
    }
}
