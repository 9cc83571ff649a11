/*
 * Builds one viewer page from two image URLs kept in the fragment's arguments Bundle, which the
 * framework keeps when it recreates the fragment, so pages must be made through newInstance.
 * onCreateView inflates the page layout and hands each URL to ImageLoader for its own image view,
 * with the thumbnail sitting under the full image.
 */
package io.jalrivik.basic.util.widget;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.ImageLoader;

/** One page of the image viewer: the full-size image over its thumbnail. */
public class ImagePageFragment extends Fragment {
    private static final String FULL_URL = "FULL_URL";
    private static final String THUMB_URL = "THUMB_URL";

    public static ImagePageFragment newInstance(String fullUrl, String thumbUrl) {
        Bundle args = new Bundle();
        args.putString(FULL_URL, fullUrl);
        args.putString(THUMB_URL, thumbUrl);
        ImagePageFragment fragment = new ImagePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.image_viewer_page, container, false);
        String thumbUrl = getArguments().getString(THUMB_URL);
        // A null thumbnail URL leaves the thumbnail view empty, while the full image is requested
        // either way.
        if (thumbUrl != null) {
            ImageLoader.loadImage(thumbUrl, (ImageView) view.findViewById(R.id.image_viewer_page_thumb));
        }
        ImageLoader.loadImage(getArguments().getString(FULL_URL), (ImageView) view.findViewById(R.id.image_viewer_page_full));
        return view;
    }
}
