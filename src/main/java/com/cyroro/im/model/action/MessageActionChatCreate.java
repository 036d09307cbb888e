/*
 * Chat-creation action that inherits getMembers from MessageActionWithMembers unchanged.
 */
package com.cyroro.im.model.action;

public interface MessageActionChatCreate extends MessageActionWithMembers {}
