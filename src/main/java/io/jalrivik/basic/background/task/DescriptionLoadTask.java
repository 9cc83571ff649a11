/*
 * AsyncTask that loads a product's description from the server. On the main thread it then swaps
 * the loading view for the description layout. A result is rendered through Html.fromHtml with
 * HtmlTagHandler handling extra tags, then saved with ProductRepository.saveDescription. A failure
 * shows the stored error's message instead.
 */
package io.jalrivik.basic.background.task;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.jalrivik.basic.common.AppUtils;
import io.jalrivik.basic.common.db.ProductRepository;
import io.jalrivik.basic.error.ApiException;
import io.jalrivik.basic.network.ApiClient;
import io.jalrivik.basic.util.widget.HtmlTagHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Fetches a product's full description from the server while the loading view shows, then shows
 * it as HTML and keeps it with the stored product.
 */
public class DescriptionLoadTask extends AsyncTask<String, Void, String> {
    private final Activity activity;
    private final String productId;
    private final LinearLayout loadingView;
    private final LinearLayout descriptionLayout;
    private final TextView descriptionView;
    private final ProductRepository productRepository;
    private ApiException error;

    public DescriptionLoadTask(Activity activity, String productId, LinearLayout loadingView, LinearLayout descriptionLayout,
            TextView descriptionView, ProductRepository productRepository) {
        this.activity = activity;
        this.productId = productId;
        this.loadingView = loadingView;
        this.descriptionLayout = descriptionLayout;
        this.descriptionView = descriptionView;
        this.productRepository = productRepository;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // The id is URL-encoded so characters such as spaces or & can't break the query
            // string.
            return ApiClient.get(activity, "product/description?productId=" + URLEncoder.encode(productId, "UTF-8"), String.class);
        } catch (ApiException e) {
            error = e;
            return null;
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onPostExecute(String description) {
        // Nothing is touched once the activity is finishing or destroyed, since its views may no
        // longer be on screen.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The loading view is hidden before the result is checked, so it goes away on failure too.
        loadingView.setVisibility(View.GONE);
        descriptionLayout.setVisibility(View.VISIBLE);
        // doInBackground returns null after storing the ApiException, so null is read as failure
        // here.
        if (description == null) {
            AppUtils.showMessage(error.getMessage(), activity);
            return;
        }
        descriptionView.setText(Html.fromHtml(description, null, new HtmlTagHandler()));
        // Saved only after a successful load, once the text is shown.
        productRepository.saveDescription(productId, description);
    }
}
