/*
 * Empty marker interface; InitiatorImpl implements it around a single peer.
 */
package com.cyroro.im.sdk.call.model;

public interface Initiator {
}
