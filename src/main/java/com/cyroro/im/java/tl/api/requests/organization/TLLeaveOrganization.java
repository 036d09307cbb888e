/*
 * Describes a call that sends one Boolean, force, and whose reply type is TPLVoidz, given by
 * resultCodec. It is typed as a TLOrganizationRequest, not the TLRequest used by the other
 * requests in this package. The outer class picks BoxedCodec or BareCodec in write and size.
 * BareCodec encodes and decodes the flag with BooleanCodec, and BoxedCodec wraps it with the
 * constant that bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests.organization;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

/**
 * Request to leave an organization, with a flag to force it.
 */
public final class TLLeaveOrganization extends TLTypeCommon implements TLOrganizationRequest,
        TLCall<TPLVoidz> {

    /**
     * Static codec for the TPLVoidz reply to this call.
     */
    public static final TPLVoidz.BoxedCodec resultCodec = TPLVoidz.BoxedCodec.instance;

    /**
     * Boxed Boolean, so it can be null after the no-argument constructor; the codec paths and
     * toString read it without a check.
     */
    private Boolean force;

    public TLLeaveOrganization( ) { }

    public TLLeaveOrganization( final Boolean force ) {
        this.force = force;
    }

    @Override
    public final int bareSize() {
        // Same literal as in BoxedCodec's constructor; the two must be changed together.
        return 235354347;
    }

    @Override
    public final void write( final Writer writer, final boolean boxed ) throws EncodingException {
        // Boxed output goes through BoxedCodec; bare output is only the BooleanCodec encoding of
        // force.
        if ( boxed )
            TLLeaveOrganization.BoxedCodec.instance.encode(writer, this);
        else
            TLLeaveOrganization.BareCodec.instance.write( writer , this );
    }

    @Override
    public final int size( final boolean boxed ) {
        return boxed ? TLLeaveOrganization.BoxedCodec.instance.size(this) :
            TLLeaveOrganization.BareCodec.instance.computeSize( this );

    }

    @Override
    public String toString() {
        // force must be set first, since its toString is called directly.
        return "TLLeaveOrganization{" + hashCode() + "}[#0e0738eb](force: " +
            this.force.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLLeaveOrganization.BareCodec instance =
            new TLLeaveOrganization.BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return this.read(reader);
        }

        public TLLeaveOrganization read( final Reader reader ) {
            // The single BooleanCodec read mirrors the single write below.
            return new TLLeaveOrganization( BooleanCodec.INSTANCE.readBoolean( reader ) );
        }

        @Override
        public void encode( final Writer writer, final Object object ) {
            this.write( writer, (TLLeaveOrganization) object );
        }

        public void write( final Writer writer, final TLLeaveOrganization object ) {
            // computeSize's result is passed to ensureCapacity before encoding, so both methods
            // must cover the same field.
            this.ensureCapacity(writer, this.computeSize( object ) );
            BooleanCodec.INSTANCE.encode( writer, object.force);
        }

        @Override
        public int size( final Object object ) {
            return this.computeSize( (TLLeaveOrganization) object );
        }

        public int computeSize( final TLLeaveOrganization object ) {
            return BooleanCodec.INSTANCE.size( object.force);
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLLeaveOrganization> {

        public static final TLLeaveOrganization.BoxedCodec instance =
            new TLLeaveOrganization.BoxedCodec();

        public BoxedCodec() {
            // Pairs the type constant, equal to bareSize's value, with the bare codec.
            super( 235354347 , BareCodec.instance );
        }

    }

}
