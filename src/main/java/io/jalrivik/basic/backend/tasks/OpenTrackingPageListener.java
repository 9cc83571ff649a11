/*
 * Dialog button handler used by TrackOrderTask. On click it parses trackingUrl and starts an
 * ACTION_VIEW intent from the held activity; the dialog and button index are not read.
 */
package io.jalrivik.basic.backend.tasks;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/** Opens a delivery's tracking page in the browser. */
class OpenTrackingPageListener implements DialogInterface.OnClickListener {
    final Activity activity;
    final String trackingUrl;

    OpenTrackingPageListener(Activity activity, String trackingUrl) {
        this.activity = activity;
        this.trackingUrl = trackingUrl;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(trackingUrl)));
    }
}
