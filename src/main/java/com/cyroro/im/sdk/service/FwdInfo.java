/*
 * Holds a forward's sender name, title and message ids as public final fields; the array is stored
 * as passed, not copied.
 */
package com.cyroro.im.sdk.service;

public class FwdInfo {
    public final String fromName;
    public final String fromTitle;
    public final long[] messageIds;

    public FwdInfo(String fromName, String fromTitle, long[] messageIds) {
        this.fromName = fromName;
        this.fromTitle = fromTitle;
        this.messageIds = messageIds;
    }
}
