/*
 * Subtype of TypingAction that adds no members.
 */
package com.cyroro.im.sdk.typing;

public interface OtherTypingAction extends TypingAction {
}
