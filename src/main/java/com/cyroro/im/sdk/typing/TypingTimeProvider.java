/*
 * Source of the current time used to timestamp outgoing chat actions.
 */
package com.cyroro.im.sdk.typing;

public interface TypingTimeProvider {
    long getCurrentTime();
}
