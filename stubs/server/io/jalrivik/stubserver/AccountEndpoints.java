// Stand-in for the back end's account endpoints: accounts by email, the password recovery
// requests made for each, and the email verification codes sent to each and checked on verify.
// Tests read a code here, as a user reads it from their mailbox.
package io.jalrivik.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class AccountEndpoints {

    static class Account {
        int recoveryRequests;
        String verificationCode;
        boolean verified;
    }

    private final Map<String, Account> accounts = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    AccountEndpoints(StubServer server) {
        server.handle("/account/forgot-password", request -> {
            requestRecovery(field(request.json(), "email"));
            return null;
        });
        server.handle("/account/email-verification", request -> {
            sendVerificationCode(field(request.json(), "email"));
            return null;
        });
        server.handle("/account/email-verification/confirm", request -> {
            JsonObject body = request.json();
            verify(field(body, "email"), field(body, "code"));
            return null;
        });
    }

    public synchronized void addAccount(String email) {
        accounts.put(email, new Account());
    }

    /** Emails a new code to the account (keeps it here) and returns it. */
    public synchronized String sendVerificationCode(String email) {
        Account account = find(email);
        account.verificationCode = String.format("%06d", random.nextInt(1000000));
        return account.verificationCode;
    }

    /** The last code sent to the account and not yet used, or null. */
    public synchronized String verificationCode(String email) {
        return find(email).verificationCode;
    }

    public synchronized boolean isVerified(String email) {
        return find(email).verified;
    }

    public synchronized int recoveryRequests(String email) {
        return find(email).recoveryRequests;
    }

    private synchronized void requestRecovery(String email) {
        find(email).recoveryRequests++;
    }

    private synchronized void verify(String email, String code) {
        Account account = find(email);
        if (account.verificationCode == null || !account.verificationCode.equals(code)) {
            throw new StubServer.Fail(400, "The verification code is incorrect");
        }
        account.verificationCode = null;
        account.verified = true;
    }

    /** A text field of the request body, "" when absent. */
    private static String field(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private synchronized Account find(String email) {
        Account account = accounts.get(email);
        if (account == null) {
            throw new StubServer.Fail(404, "No account is registered with this email");
        }
        return account;
    }
}
