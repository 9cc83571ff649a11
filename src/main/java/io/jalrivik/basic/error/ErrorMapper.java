/*
 * Static factories that turn failures into an ApiException with status 0 and a localized string,
 * resolved through the given Context. createDefault gives the plain default message. The
 * verification variants use a specific fallback only when the server's ErrorResponse is absent or
 * carries no message.
 */
package io.jalrivik.basic.error;

import android.content.Context;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.rest.response.ErrorResponse;

/** Builds the ApiException shown for an error that did not come from the server. */
public class ErrorMapper {

    public static ApiException createDefault(Context context) {
        return new ApiException(0, context.getString(R.string.error_default));
    }

    /** Sending a verification code failed: the server's message if there is one, else the app's. */
    public static ApiException sendVerificationError(Context context, ErrorResponse response) {
        return fromResponse(response, context.getString(R.string.send_verification_error));
    }

    /** Checking a verification code failed: the server's message if there is one, else the app's. */
    public static ApiException confirmVerificationError(Context context, ErrorResponse response) {
        return fromResponse(response, context.getString(R.string.confirm_verification_error));
    }

    /**
     * A null response and a response with a null message both pick the fallback; an empty message
     * is kept as is.
     */
    private static ApiException fromResponse(ErrorResponse response, String fallback) {
        return new ApiException(0, response != null && response.getMessage() != null ? response.getMessage() : fallback);
    }
}
