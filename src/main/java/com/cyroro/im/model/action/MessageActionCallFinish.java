/*
 * Call-finish action carrying a boxed duration, which may be null.
 */
package com.cyroro.im.model.action;

public interface MessageActionCallFinish extends MessageAction {

    Integer getDuration();
}
