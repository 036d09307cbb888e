package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Group;
import com.cyroro.im.model.peer.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Stores actions.
 * This class is not thread-safe
 */
class TypingState {
    // User actions.
    private Map<User, Collection<UserTypingAction>> userActions = new HashMap<>();
    // Group actions
    private Map<Group, Collection<UserTypingAction>> groupActions = new HashMap<>();

    /**
     * Copies each collection into a new list, so later puts and removes leave the snapshot
     * unchanged, though the action objects are shared. Lists keep the TreeSet order: type, then
     * id.
     */
    TypingStateSnapshot snapshot() {
        TypingStateSnapshotImpl snapshot = new TypingStateSnapshotImpl();

        for (Map.Entry<User, Collection<UserTypingAction>> entry : userActions.entrySet()) {
            List<UserTypingAction> actions = new ArrayList<>(entry.getValue());
            snapshot.userActions.put(entry.getKey(), actions);
        }

        for (Map.Entry<Group, Collection<UserTypingAction>> entry : groupActions.entrySet()) {
            List<UserTypingAction> actions = new ArrayList<>(entry.getValue());
            snapshot.groupActions.put(entry.getKey(), actions);
        }

        return snapshot;
    }

    /**
     * Puts action into the structure.
     * Removes an old action equal to it (same user and type) and returns it, or null if none.
     */
    UserTypingAction putUserAction(UserTypingAction action) {
        // New sets are TreeSets ordered by compareTo, which sorts by type and then id.
        Collection<UserTypingAction> userActions = this.userActions.get(action.getUser());
        if (userActions == null) userActions = new TreeSet<>();

        UserTypingAction oldAction = null;
        // Matches with equals (same user and type) rather than calling remove(action). The TreeSet
        // finds elements by compareTo, which also compares ids, so a new action would never match
        // the stored one.
        Iterator<UserTypingAction> iterator = userActions.iterator();
        while (iterator.hasNext()) {
            UserTypingAction userAction = iterator.next();
            if (userAction.equals(action)) {
                oldAction = userAction;
                iterator.remove();
                break;
            }
        }

        userActions.add(action);
        // The put is repeated even for an existing set so that a newly created set gets stored.
        this.userActions.put(action.getUser(), userActions);
        return oldAction;
    }

    /**
     * Expects the user to have an entry already. For an unknown user get returns null and this
     * throws NullPointerException. An emptied set stays in the map.
     */
    public boolean removeUserAction(UserTypingAction action) {
        boolean removed = false;
        Iterator<UserTypingAction> iterator = userActions.get(action.getUser()).iterator();
        while (iterator.hasNext()) {
            UserTypingAction userAction = iterator.next();
            if (userAction.equals(action)) {
                iterator.remove();
                removed = true;
                break;
            }
        }

        return removed;
    }

    /**
     * Same precondition as removeUserAction, applied to the group's entry.
     */
    public boolean removeGroupAction(Group group, UserTypingAction action) {
        boolean removed = false;
        Iterator<UserTypingAction> iterator = groupActions.get(group).iterator();
        while (iterator.hasNext()) {
            UserTypingAction userAction = iterator.next();
            if (userAction.equals(action)) {
                iterator.remove();
                removed = true;
                break;
            }
        }

        return removed;
    }

    /**
     * Removes all actions of the user and returns them.
     */
    Collection<UserTypingAction> removeUserActions(User user) {
        // This user does not have any actions now.
        return userActions.remove(user);
    }

    /**
     * Puts action into the group's structure.
     * Removes an old action equal to it (same user and type) and returns it, or null if none.
     */
    UserTypingAction putGroupAction(Group group, UserTypingAction action) {
        Collection<UserTypingAction> groupActions = this.groupActions.get(group);
        if (groupActions == null) groupActions = new TreeSet<>();

        UserTypingAction oldAction = null;
        // As in putUserAction, equals decides the match, not the TreeSet's compareTo lookup. This
        // set holds actions of several users.
        Iterator<UserTypingAction> iterator = groupActions.iterator();
        while (iterator.hasNext()) {
            UserTypingAction groupAction = iterator.next();
            if (groupAction.equals(action)) {
                oldAction = groupAction;
                iterator.remove();
                break;
            }
        }

        groupActions.add(action);
        this.groupActions.put(group, groupActions);

        return oldAction;
    }

    /**
     * Removes the user's actions in the group.
     * @param group group to remove actions from
     * @param user user whose actions are removed
     * @return removed actions, or null if there were none
     */
    Collection<UserTypingAction> removeUserActionsInGroup(Group group, User user) {
        // Allocated only on the first match.
        Collection<UserTypingAction> invalidatedActions = null;
        Collection<UserTypingAction> groupActions = this.groupActions.get(group);

        if (groupActions != null) {
            // Unlike putGroupAction, this compares users only, so every action type of the user is
            // removed. The group's set stays in the map even when emptied.
            Iterator<UserTypingAction> iterator = groupActions.iterator();
            while (iterator.hasNext()) {
                UserTypingAction nextAction = iterator.next();
                if (nextAction.getUser().equals(user)) {
                    iterator.remove();

                    if (invalidatedActions == null) {
                        invalidatedActions = new ArrayList<>();
                    }
                    invalidatedActions.add(nextAction);
                }
            }
        }

        return invalidatedActions;
    }
}
