/*
 * Pairs an Action value with RpcResultEvent's error slot. The Action constructor leaves error
 * null, which means success. The Throwable constructor sets action to null, so readers must check
 * isSuccess before using action.
 */
package com.cyroro.im.sdk.event;

public class OrganizationChangedEvent extends RpcResultEvent {

    public final Action action;

    public OrganizationChangedEvent(Action action) {
        this.action = action;
    }

    public OrganizationChangedEvent(Throwable error) {
        super(error);
        this.action = null;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("OrganizationChangedEvent{");
        sb.append("action=").append(action);
        sb.append('}');
        return sb.toString();
    }

    public enum Action {
        PHOTO_DELETED, PHOTO_CHANGED, PHOTO_UPLOAD_CANCELLED, USERNAME
    }
}
