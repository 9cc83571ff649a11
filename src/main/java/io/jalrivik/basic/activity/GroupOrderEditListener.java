/*
 * Opens a list of the group order's members when the owner row is tapped, and remembers which row
 * to update.
 */
package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.view.View;

import io.jalrivik.basic.util.helper.dao.GroupOrderInfo;

/** Lists the group order's members; the one picked becomes the active member the items go to. */
class GroupOrderEditListener implements View.OnClickListener {
    final ProductDetailActivity activity;
    final GroupOrderInfo groupOrderInfo;
    /**
     * Set on each click to the tapped view's parent; GroupMemberPickListener writes the member's
     * name and initial into it.
     */
    View ownerRow;

    GroupOrderEditListener(ProductDetailActivity activity, GroupOrderInfo groupOrderInfo) {
        this.activity = activity;
        this.groupOrderInfo = groupOrderInfo;
    }

    @Override
    public void onClick(View view) {
        ownerRow = (View) view.getParent();
        new AlertDialog.Builder(activity)
                .setItems(groupOrderInfo.getMembers().toArray(new String[0]), new GroupMemberPickListener(this))
                .show();
    }
}
