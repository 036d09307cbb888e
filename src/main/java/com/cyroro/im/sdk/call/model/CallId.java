/*
 * Identifies a call by id, peer and date, and makes identifiers mutually comparable.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.peer.Peer;

import java.util.Date;

public interface CallId extends Comparable<CallId> {
    Integer getCallId();

    Peer getPeer();

    Date getDate();
}
