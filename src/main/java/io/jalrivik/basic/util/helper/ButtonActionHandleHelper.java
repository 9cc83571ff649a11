/*
 * Disables the view at once and posts its re-enable on the view's own queue, to run after
 * DELAY_MILLIS, which is one second.
 */
package io.jalrivik.basic.util.helper;

import android.view.View;

/** Keeps a view from taking a second tap: it stays disabled for a moment after each call. */
public class ButtonActionHandleHelper {
    static final long DELAY_MILLIS = 1000;

    public void handleDoubleTapButton(final View view) {
        view.setEnabled(false);
        view.postDelayed(() -> view.setEnabled(true), DELAY_MILLIS);
    }
}
