/*
 * Pairs a User with a UserInfo, both set once by the constructor and read through separate
 * getters. Either one is null if null was passed.
 */
package com.cyroro.im.sdk.event;

import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserInfo;

public class GetUserEvent {

    private final User user;
    private final UserInfo userInfo;

    public GetUserEvent(User user, UserInfo userInfo) {
        this.user = user;
        this.userInfo = userInfo;
    }

    public User getUser() {
        return user;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }
}
