/*
 * Carries an orgRid with RpcResultEvent's error slot. The failure constructor keeps the orgRid, so
 * readers can still tell which organization the result belongs to. Its error parameter is narrowed
 * to RpcErrorException, which toTLError unwraps directly with getError.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.java.sdk.protocol.RpcErrorException;

public class OrganizationLeaveEvent extends RpcResultEvent {

    private final Integer orgRid;

    public OrganizationLeaveEvent(Integer orgRid) {
        this.orgRid = orgRid;
    }

    public OrganizationLeaveEvent(Integer orgRid, RpcErrorException error) {
        super(error);
        this.orgRid = orgRid;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrganizationLeaveEvent{");
        sb.append("orgRid=").append(orgRid);
        sb.append(", exception=").append(error);
        sb.append('}');
        return sb.toString();
    }

    public Integer getOrgRid() {
        return orgRid;
    }
}
