/*
 * Opens ImageViewerActivity for a product's images, passing the full-size and thumbnail URL lists
 * and a start position as extras.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class ImageClickListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final ArrayList<String> images;
    final ArrayList<String> thumbImages;

    ImageClickListener(ProductDetailActivity activity, ArrayList<String> images, ArrayList<String> thumbImages) {
        this.activity = activity;
        this.images = images;
        this.thumbImages = thumbImages;
    }

    /** The header shows the first image, so the viewer opens at it. */
    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ImageViewerActivity.class);
        // Both lists are handed over as they are, under IMAGE_VIEWER_URL_INTENT and
        // IMAGE_VIEWER_THUMB_URL_INTENT.
        intent.putStringArrayListExtra("IMAGE_VIEWER_URL_INTENT", images);
        intent.putStringArrayListExtra("IMAGE_VIEWER_THUMB_URL_INTENT", thumbImages);
        intent.putExtra("IMAGE_VIEWER_CLICK_POSITION_INTENT", 0);
        activity.startActivity(intent);
    }
}
