/*
 * Endpoints cache contract extended with clear() to drop whatever is cached.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.EndpointsCache;

public interface MTEndpointsCache extends EndpointsCache {

    void clear();

}
