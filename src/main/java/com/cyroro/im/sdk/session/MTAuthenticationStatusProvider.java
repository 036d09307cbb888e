/*
 * Adds no members; it only narrows the inherited authentication-status contract.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AuthenticationStatusProvider;

public interface MTAuthenticationStatusProvider extends AuthenticationStatusProvider {
}
