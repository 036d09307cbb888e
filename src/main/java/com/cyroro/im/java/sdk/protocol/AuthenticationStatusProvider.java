/*
 * One query reporting whether the holder is currently authenticated.
 */
package com.cyroro.im.java.sdk.protocol;

public interface AuthenticationStatusProvider {
    boolean isAuthenticated();
}
