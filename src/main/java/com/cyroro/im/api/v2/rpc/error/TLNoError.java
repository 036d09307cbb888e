/*
 * In-process TLError whose serialization and size methods all throw UnsupportedOperationException.
 * It can only be described through toString and never written to a Writer.
 */
package com.cyroro.im.api.v2.rpc.error;

import com.cyroro.im.java.tl.api.models.TLError;
import com.cyroro.im.java.tl.base.Writer;

public class TLNoError implements TLError {
    private String message;

    /**
     * The write and size methods share one behavior: any call fails at runtime.
     */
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
        // Builds TLNoError{msg='x'} with message appended as-is; a null message prints as null.
        final StringBuilder sb = new StringBuilder( "TLNoError{" );
        sb.append( "msg='" ).append( message ).append( '\'' );
        sb.append( '}' );
        return sb.toString();
    }
}
