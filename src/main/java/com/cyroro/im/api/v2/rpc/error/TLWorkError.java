/*
 * Message-bearing TLError that RpcException(String) builds from a plain message. It cannot be
 * serialized, as each write, size and toBytes method throws UnsupportedOperationException.
 */
package com.cyroro.im.api.v2.rpc.error;

import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.base.Writer;

public class TLWorkError implements TLError {
    private String message;

    public TLWorkError() {
    }

    /**
     * A null msg is kept as-is. RpcTimeoutException passes null this way, giving
     * TLWorkError{msg='null'} as the exception message.
     */
    public TLWorkError(String msg) {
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
        // For example, msg "busy" gives TLWorkError{msg='busy'}.
        final StringBuilder sb = new StringBuilder( "TLWorkError{" );
        sb.append( "msg='" ).append( message ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
