// Stand-in for the SpeedView library's TubeSpeedometer gauge (not served by any registry): a plain
// View, so that the layouts holding one inflate and the bindings can hold it.
package com.github.anastr.speedviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws no gauge, unlike SpeedView's.
 */
public class TubeSpeedometer extends View {
    public TubeSpeedometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
