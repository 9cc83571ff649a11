/*
 * Text view that loads a font from the app's assets in its constructor, so every inflated instance
 * renders in it.
 */
package io.jalrivik.basic.util.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** A TextView in the Raleway face (assets/fonts/Raleway-Regular.ttf). */
public class RalewayTextView extends AppCompatTextView {
    public RalewayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The asset is read again for each instance.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Raleway-Regular.ttf"));
    }
}
