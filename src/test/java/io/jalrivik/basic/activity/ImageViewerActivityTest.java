/*
 * Tests that the image viewer opens at the clicked position, that its indicator follows page
 * changes, and that the close button finishes the screen.
 */
package io.jalrivik.basic.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageViewerActivityTest {

    @Test
    public void opensAtClickedImageAndFollowsSwipesUntilClosed() {
        // the placeholder drawable that ProductDetailActivity names by number
        String image = "drawable://2131230911";
        // The same drawable URL three times gives three pages, since only their count and order
        // matter here.
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(image, image, image));
        Intent intent = new Intent()
                .putStringArrayListExtra("IMAGE_VIEWER_URL_INTENT", urls)
                .putStringArrayListExtra("IMAGE_VIEWER_THUMB_URL_INTENT", urls)
                .putExtra("IMAGE_VIEWER_CLICK_POSITION_INTENT", 1);
        ImageViewerActivity activity = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
        TextView indicator = activity.findViewById(R.id.image_viewer_screen_current_image_indicator_txt);
        ViewPager pager = activity.findViewById(R.id.pager);

        // Resource ids can differ between builds, so this checks that the numbered drawable in the
        // URL is still the placeholder before the page checks rely on it.
        assertEquals("product_image_placeholder", activity.getResources().getResourceEntryName(2131230911));
        assertEquals(1, pager.getCurrentItem());
        // The indicator is one-based: click position 1 of 3 reads 2 / 3.
        assertEquals("2 / 3", indicator.getText().toString());

        pager.setCurrentItem(2);
        // Idling the main looper delivers the pending page change, after which position 2 reads 3
        // / 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3 / 3", indicator.getText().toString());

        activity.findViewById(R.id.image_viewer_close_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
