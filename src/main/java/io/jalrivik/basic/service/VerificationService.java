/*
 * Wraps two blocking ApiClient.post calls in RxJava sources, so a call runs only when it is
 * subscribed, on the subscriber's scheduler, and any exception from the post arrives as an error
 * signal. Both calls build their body with body(email, code) and get their Context from the
 * application instance, not from a caller.
 */
package io.jalrivik.basic.service;

import android.content.Context;

import io.jalrivik.basic.JalrivikApp;
import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.rest.response.EmailVerificationResponse;
import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/** Email verification against the server: sends a code to an address and checks a typed code. */
@Singleton
public class VerificationService {

    @Inject
    public VerificationService() {
    }

    public Single<EmailVerificationResponse> sendEmailVerification(final String email) {
        return Single.fromCallable(() -> ApiClient.<EmailVerificationResponse>post(context(),
                "account/email-verification", body(email, null), EmailVerificationResponse.class));
    }

    /** Checks the code sent to the session account's email. */
    public Completable verifyEmailCode(final String code) {
        // The address is the session account's username, so a signed-in session must exist; the
        // Void response means only success or failure counts.
        return Completable.fromAction(() -> ApiClient.post(context(), "account/email-verification/confirm",
                body(AppUtils.getSessionAccount(context()).getUsername(), code), Void.class));
    }

    private static Context context() {
        return JalrivikApp.getInstance();
    }

    private static Map<String, String> body(String email, String code) {
        Map<String, String> body = new HashMap<>();
        body.put("email", email);
        // sendEmailVerification passes null here, so its body holds a code key with a null value,
        // which HashMap allows.
        body.put("code", code);
        return body;
    }
}
