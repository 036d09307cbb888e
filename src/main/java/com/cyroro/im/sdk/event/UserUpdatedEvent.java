/*
 * Event pairing an updated User with optional UserInfo, exposed both as public fields and through
 * getters.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;

public class UserUpdatedEvent {
    public User user;
    public UserInfo info;

    /**
     * Leaves info null, so readers must handle that case.
     */
    public UserUpdatedEvent(User user) {
        this.user = user;
    }

    public UserUpdatedEvent(User user, UserInfo info) {
        this.user = user;
        this.info = info;
    }

    public User getUser() {
        return user;
    }

    public UserInfo getInfo() {
        return info;
    }
}
