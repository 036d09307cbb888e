/*
 * Marker action for a user connecting to a call, with no members.
 */
package com.cyroro.im.model.action;

public interface MessageActionCallUserConnect extends MessageAction {}
