/*
 * Holds two public final values, percentsLoaded and randomId, stored as passed with no range
 * check, and toString prints both. Unlike the organization variant, it carries no orgRid.
 */
package com.cyroro.im.sdk.event;

public class ProfilePhotoUploadingEvent {

    public final int percentsLoaded;
    public final long randomId;

    public ProfilePhotoUploadingEvent(int percentsLoaded, long randomId) {
        this.percentsLoaded = percentsLoaded;
        this.randomId = randomId;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ProfilePhotoUploadingEvent{");
        sb.append("percentsLoaded=").append(percentsLoaded);
        sb.append(", randomId=").append(randomId);
        sb.append('}');
        return sb.toString();
    }
}
