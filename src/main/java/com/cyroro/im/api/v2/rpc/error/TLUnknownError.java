/*
 * TLError carrying only an optional text message, for use inside the process. Every serialization
 * and size method throws UnsupportedOperationException, so only toString exposes its content.
 */
package com.cyroro.im.api.v2.rpc.error;

import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.base.Writer;

public class TLUnknownError implements TLError {
    private String message;
    /**
     * Leaves message null, which toString renders as msg='null'.
     */
    public TLUnknownError() {
    }

    public TLUnknownError(String msg) {
        this.message = msg;
    }

    @Override
    public void write( Writer writer ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void write( Writer writer, boolean bare ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int bareSize () {
        throw new UnsupportedOperationException();
    }

    @Override
    public int size ( boolean bare ) {
        throw new UnsupportedOperationException();
    }

    @Override
    public byte[] toBytes () {
        throw new UnsupportedOperationException();
    }



    @Override
    public int boxedSize () {
        throw new UnsupportedOperationException();
    }

    @Override
    public String toString () {
        // When this error is wrapped in RpcException, this output becomes the exception message,
        // since RpcException passes toString to its superclass.
        final StringBuilder sb = new StringBuilder( "TLUnknownError{" );
        sb.append( "msg='" ).append( message ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
