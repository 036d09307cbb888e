/*
 * Empty action subtype with no members beyond MessageAction.
 */
package com.cyroro.im.model.action;

public interface MessageActionEmpty extends MessageAction {}
