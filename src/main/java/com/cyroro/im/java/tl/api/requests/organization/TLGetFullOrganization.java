/*
 * Models an outgoing call that carries one organization id and names TLOrganizationFull as its
 * reply through resultCodec. The outer class holds the id and hands write and size to one of two
 * nested codecs. BareCodec reads and writes just the id as a 32-bit integer. BoxedCodec pairs
 * BareCodec.instance with the same constant that bareSize returns. Decoding goes through
 * BareCodec.read, which builds a fresh instance from the reader.
 */
package com.cyroro.im.java.tl.api.requests.organization;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.organization.TLOrganizationFull;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Request for the full data of an organization by its id, answered with {@link TLOrganizationFull}.
 */
public final class TLGetFullOrganization extends TLTypeCommon implements TLRequest,
        TLCall<TLOrganizationFull> {

    /**
     * Shared static codec for the reply type, used to decode the answer to this request rather
     * than the request itself.
     */
    public static final TLOrganizationFull.BoxedCodec resultCodec = TLOrganizationFull.BoxedCodec.INSTANCE;

    /**
     * Boxed Integer, so it stays null after the no-argument constructor; write, computeSize and
     * toString all use it without a null check.
     */
    private Integer organizationId;

    public TLGetFullOrganization( ) { }

    public TLGetFullOrganization( final Integer organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its super constructor; the two
        // literals must be changed together.
        return -1074813495;
    }

    @Override
    public final void write( final Writer writer, final boolean boxed ) throws EncodingException {
        // A true flag sends the object through BoxedCodec, which was built with the type constant;
        // false writes only the bare field bytes.
        if ( boxed )
            TLGetFullOrganization.BoxedCodec.instance.encode(writer, this);
        else
            TLGetFullOrganization.BareCodec.instance.write( writer , this );
    }

    @Override
    public final int size( final boolean boxed ) {
        return boxed ? TLGetFullOrganization.BoxedCodec.instance.size(this) :
            TLGetFullOrganization.BareCodec.instance.computeSize( this );

    }

    @Override
    public String toString() {
        // The id's toString is called directly, so organizationId must be set before logging the
        // object.
        return "TLGetFullOrganization{" + hashCode() + "}[#bfefa5c9]" +
            "(organizationId: " + this.organizationId.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGetFullOrganization.BareCodec instance =
            new TLGetFullOrganization.BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return this.read(reader);
        }

        public TLGetFullOrganization read( final Reader reader ) {
            // Consumes exactly one 32-bit value, matching the single field that write emits.
            return new TLGetFullOrganization(   Int32Codec.INSTANCE.readInt32( reader ) );
        }

        @Override
        public void encode( final Writer writer, final Object object ) {
            this.write( writer, (TLGetFullOrganization) object );
        }

        public void write( final Writer writer, final TLGetFullOrganization object ) {
            // The size from computeSize goes to ensureCapacity before any field is written, so
            // computeSize must cover every field written below.
            this.ensureCapacity(writer, this.computeSize( object ) );
            Int32Codec.INSTANCE.encode( writer, object.organizationId );
        }

        @Override
        public int size( final Object object ) {
            return this.computeSize( (TLGetFullOrganization) object );
        }

        public int computeSize( final TLGetFullOrganization object ) {
            return Int32Codec.INSTANCE.size( object.organizationId );
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetFullOrganization> {

        public static final TLGetFullOrganization.BoxedCodec instance =
            new TLGetFullOrganization.BoxedCodec();

        public BoxedCodec() {
            // Links this type's constant to the bare codec; it must equal the value bareSize
            // returns.
            super( -1074813495 , BareCodec.instance );
        }

    }

}
