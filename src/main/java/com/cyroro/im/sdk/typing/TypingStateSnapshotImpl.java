/*
 * Holds copies of TypingState's user and group action lists, which TypingState.snapshot fills
 * directly through the package-visible maps, so later changes to that state do not appear here.
 * getPeers lists user keys and then group keys, and getActions picks the map by the peer's runtime
 * type.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TypingStateSnapshotImpl implements TypingStateSnapshot {
    Map<User, List<UserTypingAction>> userActions = new HashMap<>();
    Map<Group, List<UserTypingAction>> groupActions = new HashMap<>();

    @Override
    public Collection<Peer> getPeers() {
        List<Peer> peers = new ArrayList<>(userActions.size() + groupActions.size());
        peers.addAll(userActions.keySet());
        peers.addAll(groupActions.keySet());
        return peers;
    }

    @Override
    public List<UserTypingAction> getActions(Peer peer) {
        List<UserTypingAction> actions;
        // User peers read the user map and Chat peers the group map. A missing or empty list, or
        // any other peer type, gives an immutable empty list, while a found list is returned as
        // stored.
        if (peer instanceof User) {
            actions = userActions.get(peer);
            if (actions == null || actions.isEmpty()) actions = Collections.emptyList();
        } else if (peer instanceof Chat) {
            actions = groupActions.get(peer);
            if (actions == null || actions.isEmpty()) actions = Collections.emptyList();
        } else {
            actions = Collections.emptyList();
        }
        return actions;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TypingStateSnapshotImpl{");
        // Prints only the action lists, not their keys; each action's toString carries its user
        // rid.
        sb.append("usersActions=").append(userActions.values());
        sb.append(", groupActions=").append(groupActions.values());
        sb.append('}');
        return sb.toString();
    }
}
