/*
 * Adds nothing to Session.Listener, giving session code a named listener type.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.Session;

public interface SimpleSessionListener extends Session.Listener {

}
