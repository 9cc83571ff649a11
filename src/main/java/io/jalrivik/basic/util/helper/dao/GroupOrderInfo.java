/*
 * Carries a group order's list of member names and the member currently adding items. Only the
 * active member can be reassigned once the object exists.
 */
package io.jalrivik.basic.util.helper.dao;

import java.util.List;

/** A group order: its members' names and the member whose items are being added. */
public class GroupOrderInfo {
    private List<String> members;
    private String activeMember;

    public List<String> getMembers() {
        return members;
    }

    public String getActiveMember() {
        return activeMember;
    }

    public void setActiveMember(String activeMember) {
        this.activeMember = activeMember;
    }
}
