/*
 * Share-dialog click handler. It builds a tweet intent URL from the product's name and the
 * activity's shareUrl, then hands it to an ACTION_VIEW intent.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class TwitterShareListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final AlertDialog dialog;

    TwitterShareListener(ProductDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /** Opens Twitter's share page with the product's name and link. */
    @Override
    public void onClick(View view) {
        // appendQueryParameter encodes both values, so a name containing spaces or an ampersand
        // stays intact in the query.
        Uri uri = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", activity.getProduct().getName())
                .appendQueryParameter("url", activity.shareUrl).build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        // The share dialog is closed only after the intent has been started.
        dialog.dismiss();
    }
}
