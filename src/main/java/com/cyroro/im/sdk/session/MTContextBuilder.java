/*
 * Contract with one method that produces a configured MTContext.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.sdk.protocol.MTContext;

public interface MTContextBuilder {

    MTContext build();

}
