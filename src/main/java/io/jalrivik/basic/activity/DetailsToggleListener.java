/*
 * Click handler that toggles a payment-failure details panel. It holds the panel, its title text
 * and arrow icon, and hands itself to an animation listener that reads those fields when the
 * animation finishes.
 */
package io.jalrivik.basic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class DetailsToggleListener implements View.OnClickListener {

    final PayCorpPaymentCompleteActivity activity;
    final TextView detailsPanel;
    final TextView titleText;
    final ImageView arrowIcon;


    DetailsToggleListener(PayCorpPaymentCompleteActivity activity, TextView detailsPanel, TextView titleText, ImageView arrowIcon) {
        this.activity = activity;
        this.detailsPanel = detailsPanel;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
    }

    @Override
    public void onClick(View view) {
        // A GONE panel counts as collapsed. Any other visibility, including INVISIBLE, takes the
        // collapse path.
        if (detailsPanel.getVisibility() == View.GONE) {
            // Both branches animate translationY to 0 and differ only in the listener attached, so
            // the work happens in the listener's onAnimationEnd.
            detailsPanel.animate().translationY(0)
                    .setListener(new ExpandAnimationListener(this));
        } else {
            detailsPanel.animate().translationY(0)
                    .setListener(new CollapseAnimationListener(this));
        }
    }
}
