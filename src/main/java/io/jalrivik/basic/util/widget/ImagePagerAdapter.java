/*
 * Pager adapter that creates a fresh page fragment for each position from two parallel URL lists.
 * The state-saving base class may discard pages and rebuild them through getItem as the user
 * swipes.
 */
package io.jalrivik.basic.util.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/** One page per full-size image URL; the thumbnail at the same index is its placeholder. */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    private final List<String> fullImageUrls;
    private final List<String> thumbImageUrls;

    public ImagePagerAdapter(FragmentManager fragmentManager, List<String> fullImageUrls, List<String> thumbImageUrls) {
        super(fragmentManager);
        this.fullImageUrls = fullImageUrls;
        this.thumbImageUrls = thumbImageUrls;
    }

    @Override
    public Fragment getItem(int position) {
        // The thumbnail list may be null or shorter than the full list: with 3 full URLs and 1
        // thumbnail, pages 1 and 2 get no thumbnail.
        String thumb = thumbImageUrls != null && position < thumbImageUrls.size() ? thumbImageUrls.get(position) : null;
        return ImagePageFragment.newInstance(fullImageUrls.get(position), thumb);
    }

    @Override
    public int getCount() {
        // A null full list gives an empty pager instead of failing.
        return fullImageUrls == null ? 0 : fullImageUrls.size();
    }
}
