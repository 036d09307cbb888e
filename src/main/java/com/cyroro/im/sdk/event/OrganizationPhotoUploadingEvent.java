/*
 * Holds an orgRid plus two public final values, percentsLoaded and randomId, all stored as passed.
 * orgRid is private and has no getter, so outside code sees it only through toString.
 */
package com.cyroro.im.sdk.event;

public class OrganizationPhotoUploadingEvent {

    private final int orgRid;
    public final int percentsLoaded;
    public final long randomId;

    public OrganizationPhotoUploadingEvent(int orgRid, int percentsLoaded, long randomId) {
        this.orgRid = orgRid;
        this.percentsLoaded = percentsLoaded;
        this.randomId = randomId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrganizationPhotoUploadingEvent{");
        sb.append("percentsLoaded=").append(percentsLoaded);
        sb.append(", randomId=").append(randomId);
        sb.append(", orgRid=").append(orgRid);
        sb.append('}');
        return sb.toString();
    }
}
