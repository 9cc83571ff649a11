/*
 * Shows product images in a recycler, with one row per entry of images; each row is an ImageView
 * that ImageLoader fills from a URL.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.common.ImageLoader;

import java.util.List;

/** The product screen's row of image thumbnails (the full image where a thumbnail is missing). */
public class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImageHolder> {
    private final Context context;
    private final Activity activity;
    private final List<String> images;
    private final List<String> thumbImages;

    public ProductImageAdapter(Context context, Activity activity, List<String> images, List<String> thumbImages) {
        this.context = context;
        this.activity = activity;
        this.images = images;
        this.thumbImages = thumbImages;
    }

    static class ImageHolder extends RecyclerView.ViewHolder {
        ImageHolder(View view) {
            super(view);
        }
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout's root must be an ImageView, because onBindViewHolder casts itemView to
        // one.
        return new ImageHolder(activity.getLayoutInflater().inflate(R.layout.product_image_row, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        // The two lists are matched by position. E.g. with 3 images and 2 thumbnails, position 2
        // loads the full image, and thumbnails past the size of images are never shown.
        String url = position < thumbImages.size() ? thumbImages.get(position) : images.get(position);
        ImageLoader.load(context, url, (ImageView) holder.itemView);
    }

    @Override
    public int getItemCount() {
        // The count comes only from images, so every full image gets a row.
        return images.size();
    }
}
