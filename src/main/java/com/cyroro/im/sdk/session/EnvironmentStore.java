/*
 * Contract for storing a numeric environment choice and one set of connection auth data.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.AuthData;

public interface EnvironmentStore {

    boolean setEnvironment(int environment);

    int getEnvironment();

    boolean saveAuthData(AuthData authData);

    AuthData getAuthData();

    boolean clearAuthData();

}
