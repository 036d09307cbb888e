/*
 * Mutable link between a boxed user rid, an organization rid and a broadcast rid.
 */
package com.cyroro.im.model.peer;

public interface BroadcastMember {

    Integer getUserRid();

    void setUserRid(Integer userRid);

    void setOrgRid(int orgRid);

    void setBroadcastRid(Integer broadcastRid);

}
