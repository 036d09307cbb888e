/*
 * Pinned-message edit action marker with no members of its own.
 */
package com.cyroro.im.model.action;

public interface MessageActionConversationEditPinnedMessage extends MessageAction {}
