/*
 * Checkout fragments pass a failed API call here for the host's showApiError. Nothing happens when
 * the fragment is detached, because getActivity is then null, or when the host is not a
 * BaseActivity.
 */
package io.jalrivik.basic.checkout;

import android.support.v4.app.Fragment;

import io.jalrivik.basic.activity.BaseActivity;
import io.jalrivik.basic.error.ApiException;

/** Base of the checkout's fragments: shows a failed call's message through the host. */
public class BaseCheckoutFragment extends Fragment {

    protected void handleApiException(ApiException exception) {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).showApiError(exception);
        }
    }
}
