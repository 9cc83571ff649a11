package io.jalrivik.basic.util.helper;

import android.view.View;

/** Keeps a view from taking a second tap: it stays disabled for a moment after each call. */
public class ButtonActionHandleHelper implements Runnable {
    static final long DELAY_MILLIS = 1000;
    private View view;

    public void handleDoubleTapButton(View view) {
        this.view = view;
        view.setEnabled(false);
        view.postDelayed(this, DELAY_MILLIS);
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
