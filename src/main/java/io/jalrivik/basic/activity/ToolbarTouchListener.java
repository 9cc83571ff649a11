/*
 * Touch handler that reports every event as consumed, whatever its action or position, so the view
 * it is set on never passes a touch on.
 */
package io.jalrivik.basic.activity;

import android.view.MotionEvent;
import android.view.View;

class ToolbarTouchListener implements View.OnTouchListener {
    final ProductDetailActivity activity;

    ToolbarTouchListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The header takes the touches its image and toolbar leave, so none falls through to the
     * screen beneath it.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
