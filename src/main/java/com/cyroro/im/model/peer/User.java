/*
 * User peer with a phone number, names, status, online state, bot and blocked flags, an access
 * hash, a username and its user rid; the local first and last names can be set.
 */
package com.cyroro.im.model.peer;

import java.util.Date;

public interface User extends SinglePeer {

    String getPhone();

    String getFirstName();

    String getLastName();

    String getName();

    UserStatus getStatus();

    boolean isOnline();

    Date lastOnline();

    boolean isBot();

    Long getAccessHash();

    boolean isBlocked();

    String getUsername();

    UserRid getPeerRid();

    void setLocalFirstName(String firstName);

    void setLocalLastName(String lastName);
}
