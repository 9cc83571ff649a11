/*
 * Completes the details expand on behalf of DetailsToggleListener: when the animation ends it
 * shows the panel, switches the title to the hide text and points the arrow up.
 */
package io.jalrivik.basic.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/**
 * Applied when the expand animation ends, so the panel shows only after it has finished animating.
 */
class ExpandAnimationListener extends AnimatorListenerAdapter {

    /**
     * The panel, title, arrow and activity are read straight from the toggle's fields, so they
     * must be set before the animation ends.
     */
    final DetailsToggleListener detailsToggle;

    ExpandAnimationListener(DetailsToggleListener detailsToggle) {
        this.detailsToggle = detailsToggle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        detailsToggle.detailsPanel.setVisibility(View.VISIBLE);
        detailsToggle.titleText.setText(detailsToggle.activity.getString(R.string.checkout_payment_paycorp_payment_webview_failed_hide_details));
        // ContextCompat needs a Context, so the host activity is passed; the toggle's activity is
        // only used here for getString.
        detailsToggle.arrowIcon.setImageDrawable(ContextCompat.getDrawable(detailsToggle.activity.hostActivity, R.drawable.arrow_up));
    }
}
