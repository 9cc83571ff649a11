/*
 * Handles the server reply to cancelling a redeemed item's reservation from the remove dialog.
 * Through the CancelReserveClickListener it was built with, it either restores the dialog after an
 * error, or drops the matching items from the stored cart, saves the list, re-renders the cart and
 * refreshes the adapter from that same list.
 */
package io.jalrivik.basic.cartdialogs;

import android.app.Activity;
import android.view.View;

import io.jalrivik.basic.backend.tasks.TaskCompleteListener;
import io.jalrivik.basic.rest.response.ErrorResponse;
import io.jalrivik.basic.util.helper.CartHelper;
import io.jalrivik.basic.util.helper.dao.CartItem;
import io.jalrivik.basic.common.AppUtils;

import java.util.ArrayList;

class CancelItemTaskListener implements TaskCompleteListener {
    final CancelReserveClickListener holder;

    CancelItemTaskListener(CancelReserveClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onTaskCompleted(Object response) {
        // On error the dialog stays open with its button shown again, so the user can retry or
        // close it.
        if(response instanceof ErrorResponse){
            holder.button.setVisibility(View.VISIBLE);
            holder.progressArea.setVisibility(View.GONE);
            AppUtils.showError("Error Occurred while removing your product", (Activity) holder.owner.adapter.context);
        }
        else{
              ArrayList<CartItem> allItems = CartHelper.getItems(holder.owner.adapter.context);
            ArrayList<CartItem> itemsToRemove = new ArrayList<>();
            for(CartItem item : allItems){
                // Every stored item sharing the reservation id is dropped, compared ignoring case;
                // items without a reservation id are always kept.
                if(item.getReservationId()!=null && item.getReservationId().equalsIgnoreCase(holder.owner.cartItem.getReservationId()))
                    itemsToRemove.add(item);
            }
            allItems.removeAll(itemsToRemove);
            // The filtered list is saved before rendering so the cart view and the adapter below
            // both show what is stored.
            CartHelper.updateListOfCartItems(holder.owner.adapter.context, allItems);
            holder.button.setVisibility(View.VISIBLE);
            holder.progressArea.setVisibility(View.GONE);
            CartHelper.renderCartView(holder.owner.adapter.context, holder.owner.adapter.cartContainer, allItems);
            holder.dialog.dismiss();
            holder.owner.adapter.items.clear();
            holder.owner.adapter.items.addAll(allItems);
            holder.owner.adapter.notifyDataSetChanged();
            
        }
    }
}
