/*
 * TPException subtype adding no members; only its type sets it apart.
 */
package com.cyroro.im.java.sdk.protocol;

public class SessionClosedException extends TPException {
}
