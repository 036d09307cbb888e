/*
 * Adds no fields or behavior to TPException, so only its type tells it apart when one is caught.
 */
package com.cyroro.im.sdk.session.exception;

import com.cyroro.im.java.sdk.protocol.TPException;

public class ContextNotFoundException extends TPException {

}
