/*
 * Title-edit action that exposes the title as a string.
 */
package com.cyroro.im.model.action;

public interface MessageActionConversationEditTitle extends MessageAction {

    String getTitle();
}
