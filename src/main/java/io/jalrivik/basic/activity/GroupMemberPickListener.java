/*
 * Applies a pick from the group-member list: it stores the chosen member as active, persists the
 * group info and writes the name and its first character into the owner row.
 */
package io.jalrivik.basic.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import io.applova.standalone.pkgBIZ_f15355b9fce4v2.R;
import io.jalrivik.basic.util.helper.GroupOrderHelper;

/** The member picked from the group order's list becomes the active member the items go to. */
class GroupMemberPickListener implements DialogInterface.OnClickListener {
    final GroupOrderEditListener owner;

    GroupMemberPickListener(GroupOrderEditListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface picker, int which) {
        // which is the index into getMembers(), matching the array GroupOrderEditListener gave to
        // setItems.
        owner.groupOrderInfo.setActiveMember(owner.groupOrderInfo.getMembers().get(which));
        // The group info is persisted before the row texts change.
        GroupOrderHelper.updateGroupOrderInfo(owner.activity, owner.groupOrderInfo);
        ((TextView) owner.ownerRow.findViewById(R.id.itemOwnerNames)).setText(owner.groupOrderInfo.getActiveMember());
        ((TextView) owner.ownerRow.findViewById(R.id.itemOwnerSign)).setText(String.valueOf(owner.groupOrderInfo.getActiveMember().charAt(0)));
    }
}
