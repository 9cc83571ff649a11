/*
 * Single-fragment screen that puts a CartFragment into main_container.
 */
package io.jalrivik.basic.activity;

import android.os.Bundle;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.cartdialogs.CartFragment;

public class MainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The cart (AppUtils.MainActivityFragment.CART, what MAIN_ACTIVITY_FRAG_INTENT names) is
        // this screen's only fragment.
        if (savedInstanceState == null) {
            // Runs only on a fresh start; after recreation the fragment manager restores the cart,
            // and replacing it again would make a second instance.
            getSupportFragmentManager().beginTransaction().replace(R.id.main_container, new CartFragment()).commit();
        }
    }
}
