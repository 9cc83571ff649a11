/*
 * Smoke test for app start. The stub server is started first, then MainActivity is taken through
 * its whole start lifecycle. describe then collects every visible non-empty text from the window,
 * which is printed for reading and checked for the app name.
 */
package io.jalrivik.basic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.jalrivik.basic.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The start: the server stand-in, then the launcher activity under Robolectric; prints what its
 * screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsMainScreen() {
        TestServer.get();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The launched activity's application must be the same object that the app's static
        // getInstance returns.
        assertSame(activity.getApplication(), JalrivikApp.getInstance());
        StringBuilder screen = new StringBuilder();
        describe(activity.getWindow().getDecorView(), screen);
        System.out.println("MainActivity shows:\n" + screen);
        assertTrue(screen.toString().contains(activity.getString(io.applova.standalone.pkgBIZ_f15355b9fce4v2.R.string.app_name)));
        // The image loader library must have been initialised during start-up.
        assertEquals(true, com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
    }

    static void describe(View view, StringBuilder out) {
        // A hidden view ends the walk for its whole subtree, so text inside a gone or invisible
        // container is not reported.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
