/*
 * Builds typing indicator text from users' typing actions. The actions are reduced to one
 * ActionType and, for peers that are not a User, to the distinct acting users, then handed to
 * TypingResources for the wording. A User peer gets text with no actor, and other peers get one
 * name, two names or a head count.
 */
package com.cyroro.im.sdk.typing;

import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.User;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TypingConverterImpl implements TypingConverter {

    private final TypingResources resources;

    public TypingConverterImpl(TypingResources resources) {
        this.resources = resources;
    }

    @Override
    public String format(Peer peer, List<UserTypingAction> userTypingActions) {
        String format = null;
        if (peer instanceof User) {
            if (userTypingActions != null && !userTypingActions.isEmpty()) {
                format =  resources.getSingleActorText(resolveActionType(userTypingActions));
            }
        } else {
            format = formatUsers(userTypingActions);
        }
        return format;
    }

    private String formatUsers(List<UserTypingAction> userTypingActions) {
        if (userTypingActions == null || userTypingActions.isEmpty()) {
            return null;
        }
        String result;
        List<User> users = collectUsers(userTypingActions);
        if (users.size() == 1) {
            // The first action's user is the single distinct user, since every action shares that
            // user.
            User user = userTypingActions.get(0).getUser();
            result = resources.getActorText(formatName(user), resolveActionType(userTypingActions));
        } else if (users.size() == 2) {
            User user1 = users.get(0);
            User user2 = users.get(1);
            result = resources.getMultiActorText(formatTwoNames(user1, user2), resolveActionType(userTypingActions));
        } else {
            // With three or more distinct users only the count is shown; for example, four users
            // give the text "4".
            result = resources.getMultiActorText(String.valueOf(users.size()), resolveActionType(userTypingActions));
        }
        return result;
    }

    /**
     * Keeps the first occurrence of each user, compared with User.equals, so the order follows the
     * action list.
     */
    private List<User> collectUsers(List<UserTypingAction> userTypingActions) {
        List<User> result = new ArrayList<>();
        for (UserTypingAction userTypingAction : userTypingActions) {
            User user = userTypingAction.getUser();
            if (!result.contains(user)) {
                result.add(user);
            }
        }
        return result;
    }

    /**
     * Collapses the action types: [TYPING, TYPING] gives TYPING, [TYPING, GEO] gives MULTI, and an
     * empty list gives NONE.
     */
    private ActionType resolveActionType(List<UserTypingAction> userTypingActions) {
        Set<ActionType> actionTypes = new HashSet<>();
        for (UserTypingAction userTypingAction : userTypingActions) {
            actionTypes.add(userTypingAction.getType());
        }
        ActionType result = ActionType.NONE;
        if (actionTypes.size() == 1) {
            result = actionTypes.iterator().next();
        } else if (actionTypes.size() > 1) {
            result = ActionType.MULTI;
        }
        return result;
    }

    private String formatTwoNames(User user1, User user2) {
        return formatName(user1) + ", " + formatName(user2);
    }

    /**
     * Prefers the first name and falls back to the last name; the result is null when the user is
     * null or both names are null.
     */
    private String formatName(User user) {
        String format;
        if (user == null) {
            format = null;
        } else {
            format = user.getFirstName();
            if (format == null) {
                format = user.getLastName();
            }
        }
        return format;
    }
}
