/*
 * Immutable record of one user's chat action, with its type, a time value and an id. Equality and
 * hashing use only user and type, while ordering uses type and then id. Because of this, a TreeSet
 * can hold two equal actions, and TypingState's put methods remove the equal one by iteration
 * before adding.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.common.NumberUtils;
import com.cyroro.im.model.peer.User;

/**
 * Typing action of a user.
 */
public class UserTypingAction implements OtherTypingAction, Comparable {
    private final long id;

    private final ActionType type;
    private final User user;
    private final int time;

    public UserTypingAction(User user, ActionType type, int time) {
        // Rejecting a null user or type here lets equals, hashCode and compareTo dereference both
        // without checks.
        if (user == null) {
            throw new IllegalArgumentException("user must not be null");
        }
        if (type == null) {
            throw new IllegalArgumentException("type must not be null");
        }

        // id taken from the counter shared through OtherTypingAction
        this.id = idCounter.getAndIncrement();
        this.user = user;
        this.type = type;
        this.time = time;
    }

    @Override
    public long getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    @Override
    public ActionType getType() {
        return type;
    }

    @Override
    public int getTime() {
        return time;
    }

    /**
     * @return user.rid as a string, or null if there is no user
     */
    String getUserRid() {
        return user != null ? String.valueOf(user.getRid()) : null;
    }

    /**
     * Compares actions by type, then by id.
     */
    public int compareByTypeThenId(UserTypingAction action) {
        // Types are ordered by enum declaration order, with ties going to id; for example, two
        // TYPING actions with ids 5 and 7 give a negative result.
        int compare = type.compareTo(action.type);
        return (compare == 0) ? NumberUtils.compareLongs(id, action.id) : compare;
    }

    /**
     * Actions are equal when they have the same user and type.
     */
    @Override
    public boolean equals(Object o) {
        boolean r = true;
        // The same-class check excludes subclasses; id and time are ignored, so a newer action for
        // the same user and type equals the old one.
        if (this == o) {
            r = true;
        } else if (o == null || getClass() != o.getClass()) {
            r = false;
        } else {
            UserTypingAction that = (UserTypingAction) o;
            if (!user.equals(that.user)) r = false;
            else if (type != that.type) r = false;
        }
        return r;
    }

    @Override
    public int hashCode() {
        int result = user.hashCode();
        result = 31 * result + type.hashCode();
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("UserTypingAction{");
        sb.append("id=").append(id);
        sb.append(", type=").append(type);
        sb.append(", userRid=").append(getUserRid());
        sb.append(", time=").append(time);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public int compareTo(Object another) {
        // Casts without checking, so comparing with anything other than a UserTypingAction throws
        // a ClassCastException.
        return compareByTypeThenId((UserTypingAction)another);
    }
}
