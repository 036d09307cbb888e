/*
 * Call-create action marker with no members of its own.
 */
package com.cyroro.im.model.action;

public interface MessageActionCallCreate extends MessageAction {}
