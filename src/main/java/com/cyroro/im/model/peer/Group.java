/*
 * Single peer carrying a role, a title, a participant count and a version.
 */
package com.cyroro.im.model.peer;

public interface Group extends SinglePeer {

    Role getRole();

    String getTitle();

    int getParticipantsCount();

    int getVersion();

}
