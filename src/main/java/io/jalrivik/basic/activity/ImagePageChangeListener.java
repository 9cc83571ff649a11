/*
 * Writes a one-based position and the adapter's page count into the image viewer's indicator text.
 */
package io.jalrivik.basic.activity;

import android.support.v4.view.ViewPager;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

/** Keeps the viewer's indicator showing which image of how many is on screen. */
public class ImagePageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final ImageViewerActivity activity;

    public ImagePageChangeListener(ImageViewerActivity activity) {
        this.activity = activity;
        // Called once here so the indicator is right before the first swipe; the pager and adapter
        // must already exist. Example: current item 0 of 5 pages shows 1 and 5.
        onPageSelected(activity.imagePager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        activity.indicatorText.setText(activity.getString(R.string.image_viewer_indicator,
                position + 1, activity.pagerAdapter.getCount()));
    }
}
