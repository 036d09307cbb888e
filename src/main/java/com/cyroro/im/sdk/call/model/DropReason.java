/*
 * Lists each reason a call drop can carry, from busy and cancel to timeout, finish and missing
 * permissions.
 */
package com.cyroro.im.sdk.call.model;

public enum DropReason {
    BUSY,
    CANCEL,
    FAILURE,
    TIMEOUT,
    FINISH,
    ANSWERED,
    NO_PERMISSIONS
}
