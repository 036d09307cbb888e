/*
 * Contract for typing actions; idCounter starts at 1 and is shared by all implementations.
 */
package com.cyroro.im.sdk.typing;

import java.util.concurrent.atomic.AtomicLong;

public interface TypingAction {

    AtomicLong idCounter = new AtomicLong(1);

    long getId();

    ActionType getType();

    int getTime();
}
