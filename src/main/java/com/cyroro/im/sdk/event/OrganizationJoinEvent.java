/*
 * Carries a userRid, an orgRid and an orgToken. All three are boxed or reference types, so the
 * error constructor can set them to null. With a Throwable, all three are null and getOrgRid
 * returns null. The other constructor leaves error null. Only orgRid has a getter.
 */
package com.cyroro.im.sdk.event;

public class OrganizationJoinEvent extends RpcResultEvent {

    private final Integer userRid;
    private final Integer orgRid;
    private final String orgToken;

    public OrganizationJoinEvent(Throwable error) {
        super(error);

        this.userRid = null;
        this.orgRid = null;
        this.orgToken = null;
    }

    public OrganizationJoinEvent(Integer userRid, Integer orgRid, String orgToken) {
        this.userRid = userRid;
        this.orgRid = orgRid;
        this.orgToken = orgToken;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrganizationJoinEvent{");
        sb.append("userRid=").append(userRid);
        sb.append(", orgRid=").append(orgRid);
        sb.append(", orgToken='").append(orgToken).append('\'');
        sb.append(", exception='").append(error);
        sb.append('}');
        return sb.toString();
    }

    public Integer getOrgRid() {
        return orgRid;
    }
}
