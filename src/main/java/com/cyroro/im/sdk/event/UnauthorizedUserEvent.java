/*
 * Event object carrying an integer error code, readable through getErrorCode.
 */
package com.cyroro.im.sdk.event;

public class UnauthorizedUserEvent {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
