/*
 * Declares storage for broadcasts and their member lists, where most calls name a broadcast by
 * organization rid plus broadcast rid.
 */
package com.cyroro.im.sdk.dao;

import com.cyroro.im.model.peer.Broadcast;
import com.cyroro.im.model.peer.BroadcastMember;
import com.cyroro.im.model.peer.User;

import java.util.List;

public interface BroadcastsDAO {
    Broadcast getBroadcast(int orgRid, Integer rid);

    /**
     * Returns the rid under which the broadcast is stored.
     */
    Integer saveBroadcast(int orgRid, Broadcast broadcast);

    void updateBroadcast(Broadcast broadcast);

    void deleteBroadcast(int orgRid, Long rid);

    void addMembers(Broadcast broadcast, List<User> users);

    void addMember(int orgRid, int broadcastRid, int userRid);

    List<BroadcastMember> getBroadcastMembers(int orgRid, int broadcastRid);

    void removeMember(int orgRid, int broadcastRid, int userRid);

}
