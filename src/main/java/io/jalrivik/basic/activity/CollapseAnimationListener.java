/*
 * Runs when the details panel's collapse animation ends. It puts the panel, title and arrow of its
 * DetailsToggleListener back to the collapsed look.
 */
package io.jalrivik.basic.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v4.content.ContextCompat;
import android.view.View;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

class CollapseAnimationListener extends AnimatorListenerAdapter {

    final DetailsToggleListener detailsToggle;

    CollapseAnimationListener(DetailsToggleListener detailsToggle) {
        this.detailsToggle = detailsToggle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The panel is hidden only in onAnimationEnd, so it stays visible for the whole animation.
        detailsToggle.detailsPanel.setVisibility(View.GONE);
        detailsToggle.titleText.setText(detailsToggle.activity.getString(R.string.checkout_payment_paycorp_payment_webview_failed_view_details));
        // The drawable is loaded with the activity's hostActivity as the Context.
        detailsToggle.arrowIcon.setImageDrawable(ContextCompat.getDrawable(detailsToggle.activity.hostActivity, R.drawable.arrow_down));
    }
}
