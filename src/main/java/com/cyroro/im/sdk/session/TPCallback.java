/*
 * Alias of the protocol session call listener, typed by TL response.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.base.TLType;

public interface TPCallback<Response extends TLType>
        extends com.cyroro.im.java.sdk.protocol.Session.CallListener<Response> {}
