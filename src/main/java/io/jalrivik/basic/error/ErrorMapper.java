package io.jalrivik.basic.error;

import android.content.Context;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** Builds the ApiException shown for an error that did not come from the server. */
public class ErrorMapper {

    public static ApiException createDefault(Context context) {
        return new ApiException(0, context.getString(R.string.error_default));
    }
}
