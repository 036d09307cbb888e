/*
 * Group variant that also reports whether the chat is deactivated.
 */
package com.cyroro.im.model.peer;

public interface Chat extends Group {

    boolean isDeactivated();

}
