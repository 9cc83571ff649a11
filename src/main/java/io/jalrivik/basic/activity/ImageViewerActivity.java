package io.jalrivik.basic.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.widget.ImagePagerAdapter;

import java.util.ArrayList;

/**
 * Full-screen pager of images. It takes lists of full and thumbnail URLs plus a start index from
 * the launching intent and builds an ImagePagerAdapter over them.
 */
public class ImageViewerActivity extends FragmentActivity {
    TextView indicatorText;
    ViewPager imagePager;
    ImagePagerAdapter pagerAdapter;
    /**
     * The empty lists are replaced in onCreate by whatever the intent carries, which is null when
     * an extra is missing.
     */
    ArrayList<String> fullImageUrls = new ArrayList<>();
    ArrayList<String> thumbImageUrls = new ArrayList<>();

    public void imageViewOnCloseClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        fullImageUrls = getIntent().getStringArrayListExtra("IMAGE_VIEWER_URL_INTENT");
        thumbImageUrls = getIntent().getStringArrayListExtra("IMAGE_VIEWER_THUMB_URL_INTENT");
        // The start index defaults to 0 when the intent has no click position.
        int clickPosition = getIntent().getIntExtra("IMAGE_VIEWER_CLICK_POSITION_INTENT", 0);

        indicatorText = (TextView) findViewById(R.id.image_viewer_screen_current_image_indicator_txt);
        pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), fullImageUrls, thumbImageUrls);
        imagePager = (ViewPager) findViewById(R.id.pager);
        imagePager.setAdapter(pagerAdapter);
        // setCurrentItem comes after setAdapter, so the pager already has pages to move to.
        imagePager.setCurrentItem(clickPosition);
        // The listener is added after the jump to the start page, so it does not receive that
        // first change.
        imagePager.addOnPageChangeListener(new ImagePageChangeListener(this));
    }

}
