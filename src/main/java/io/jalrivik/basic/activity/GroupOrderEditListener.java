package io.jalrivik.basic.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.helper.GroupOrderHelper;
import io.jalrivik.basic.util.helper.dao.GroupOrderInfo;

/** Lists the group order's members; the one picked becomes the active member the items go to. */
class GroupOrderEditListener implements View.OnClickListener, DialogInterface.OnClickListener {
    final ProductDetailActivity activity;
    final GroupOrderInfo groupOrderInfo;
    View ownerRow;

    GroupOrderEditListener(ProductDetailActivity activity, GroupOrderInfo groupOrderInfo) {
        this.activity = activity;
        this.groupOrderInfo = groupOrderInfo;
    }

    @Override
    public void onClick(View view) {
        ownerRow = (View) view.getParent();
        new AlertDialog.Builder(activity)
                .setItems(groupOrderInfo.getMembers().toArray(new String[0]), this)
                .show();
    }

    @Override
    public void onClick(DialogInterface picker, int which) {
        groupOrderInfo.setActiveMember(groupOrderInfo.getMembers().get(which));
        GroupOrderHelper.updateGroupOrderInfo(activity, groupOrderInfo);
        ((TextView) ownerRow.findViewById(R.id.itemOwnerNames)).setText(groupOrderInfo.getActiveMember());
        ((TextView) ownerRow.findViewById(R.id.itemOwnerSign)).setText(String.valueOf(groupOrderInfo.getActiveMember().charAt(0)));
    }
}
