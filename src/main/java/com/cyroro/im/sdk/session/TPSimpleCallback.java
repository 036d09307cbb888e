/*
 * Gives every callback an empty body, so subclasses override only the events they need and ignore
 * the rest.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.base.TLType;

public abstract class TPSimpleCallback<Response extends TLType> implements TPCallback<Response> {

    @Override
    public void onSent() {

    }

    @Override
    public void onResult(Response result) {
    }

    @Override
    public void onSendFailed(Exception error) {

    }

    @Override
    public void onTimeout() {

    }

}
