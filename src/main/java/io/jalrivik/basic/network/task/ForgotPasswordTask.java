/*
 * Runs the POST on AsyncTask's worker thread and returns any caught ApiException as the result
 * instead of throwing it. onPostExecute, on the main thread, then branches on null to tell success
 * from failure. The email comes from the constructor; execute params are ignored.
 */
package io.jalrivik.basic.network.task;

import android.content.Intent;
import android.os.AsyncTask;

import io.jalrivik.basic.activity.BaseActivity;
import io.jalrivik.basic.activity.ForgotPasswordSuccessActivity;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;

import java.util.Collections;

/**
 * Asks the server to send a password recovery link to the email; on success opens the success
 * screen in place of the calling one, else shows the error.
 */
public class ForgotPasswordTask extends AsyncTask<String, Void, ApiException> {

    private final BaseActivity activity;
    private final String email;

    public ForgotPasswordTask(BaseActivity activity, String email) {
        this.activity = activity;
        this.email = email;
    }

    @Override
    protected ApiException doInBackground(String... params) {
        try {
            // The body serializes to a single "email" key.
            ApiClient.post(activity, "account/forgot-password", Collections.singletonMap("email", email), Void.class);
            return null;
        } catch (ApiException e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(ApiException error) {
        if (error != null) {
            activity.showApiError(error);
            return;
        }
        Intent intent = new Intent(activity, ForgotPasswordSuccessActivity.class);
        intent.putExtra("recover_email", email);
        // Finishing before starting the success screen takes this screen off the back stack; the
        // recover_email extra carries the address along.
        activity.finish();
        activity.startActivity(intent);
    }
}
