/*
 * Channel-creation action marker adding nothing beyond MessageAction.
 */
package com.cyroro.im.model.action;

public interface MessageActionChannelCreate extends MessageAction {}
