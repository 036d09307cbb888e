/*
 * Empty base type returned by Message.getAction and extended by each action type.
 */
package com.cyroro.im.model.action;

public interface MessageAction {}
