/*
 * Outcome reported when an account or organization sync completes.
 */
package com.cyroro.im.sdk.session;

public enum Status {
    OK,
    CANCELED,
    FAILED
}
