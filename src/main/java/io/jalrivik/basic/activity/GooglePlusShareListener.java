/*
 * Share-dialog button that opens a share URL with ACTION_VIEW in whichever app handles it, then
 * closes the dialog.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class GooglePlusShareListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final AlertDialog dialog;

    GooglePlusShareListener(ProductDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Opens Google+'s share page with the product's link. */
    @Override
    public void onClick(View view) {
        // appendQueryParameter encodes shareUrl, so a product link with its own query string stays
        // a single url parameter.
        Uri uri = Uri.parse("https://plus.google.com/share").buildUpon()
                .appendQueryParameter("url", activity.shareUrl).build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        dialog.dismiss();
    }
}
