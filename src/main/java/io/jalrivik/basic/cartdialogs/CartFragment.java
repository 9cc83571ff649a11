/*
 * Fragment that inflates fragment_cart, loads the cart through CartHelper and binds it to the cart
 * list. The same items list and root view go to CartItemAdapter. When a line is removed, the
 * adapter refills that list in place and redraws the summary through the root view.
 */
package io.jalrivik.basic.cartdialogs;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.CartItem;

import java.util.ArrayList;

/** MainActivity's cart: the cart's rows and, below them, its summary (or the empty cart). */
public class CartFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart, container, false);
        ArrayList<CartItem> items = CartHelper.getItems(getActivity());
        ((ListView) view.findViewById(R.id.cartScreenList)).setAdapter(new CartItemAdapter(getActivity(), items, view));
        // The summary is drawn from the same list the adapter shows.
        CartHelper.renderCartView(getActivity(), view, items);
        return view;
    }
}
