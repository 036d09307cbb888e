/*
 * Builds the display text shown for a user's chat action.
 */
package com.cyroro.im.sdk.typing;

public interface TypingResources {
    String getSingleActorText(ActionType action);
    String getActorText(String userName, ActionType action);
    String getMultiActorText(String userName, ActionType action);
}
