/*
 * Carries a map of User objects keyed by UserRid, together with an orgRid, on top of the error
 * slot inherited from RpcResultEvent. The only constructor leaves error null, so isSuccess reports
 * true unless the field is set later. The map is stored as passed.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;

import java.util.Map;

public class ContactListEvent extends RpcResultEvent {

    private int orgRid;
    private Map<UserRid, User> users;

    public ContactListEvent(Map<UserRid, User> users, int orgRid) {
        this.users = users;
        this.orgRid = orgRid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ContactListEvent{");
        sb.append("orgRid=").append(orgRid);
        sb.append(", items=").append(users);
        sb.append('}');
        return sb.toString();
    }

    public Map<UserRid, User> getUsers() {
        return users;
    }

    public int getOrgRid() {
        return orgRid;
    }
}
