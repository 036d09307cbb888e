/*
 * Adds no members to UpdatesHandler; it only gives new-message receivers a type of their own.
 */
package com.cyroro.im.sdk.session;

public interface NewMessageReceiver extends UpdatesHandler {
}
