/*
 * Marker action for a user disconnecting from a call, with no members.
 */
package com.cyroro.im.model.action;

public interface MessageActionCallUserDisconnect extends MessageAction {}
