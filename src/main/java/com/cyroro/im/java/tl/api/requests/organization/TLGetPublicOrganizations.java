/*
 * Builds a paged listing request with two 32-bit integers, limit and offset, whose reply is
 * decoded by resultCodec as a TLSearchOrganizationsResponse. write and size pick the bare or the
 * boxed codec. The bare form is the two integers in a fixed order: limit first, then offset.
 * BareCodec.read depends on that order to rebuild the object, and BoxedCodec wraps the bare codec
 * with the constant that bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests.organization;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Request for a page of public organizations, answered with {@link TLSearchOrganizationsResponse}.
 */
public final class TLGetPublicOrganizations extends TLTypeCommon implements TLRequest,
        TLCall<TLSearchOrganizationsResponse> {

    /**
     * Static codec for decoding the TLSearchOrganizationsResponse that answers this request.
     */
    public static final TLSearchOrganizationsResponse.BoxedCodec resultCodec = TLSearchOrganizationsResponse.BoxedCodec.INSTANCE;

    /**
     * Nullable Integer, so it is null after the no-argument constructor; write, computeSize and
     * toString use it directly.
     */
    private Integer limit;

    private Integer offset;

    public TLGetPublicOrganizations( ) { }

    /**
     * Parameter order matches the wire order, which read relies on by passing its two readInt32
     * results straight in.
     */
    public TLGetPublicOrganizations( final Integer limit, final Integer offset) {
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final int bareSize() {
        // Kept identical to the literal in BoxedCodec's constructor.
        return -1187705733;
    }

    @Override
    public final void write( final Writer writer, final boolean boxed ) throws EncodingException {
        // Chooses the boxed path, through BoxedCodec with the type constant, or the bare path of
        // just the two integers.
        if ( boxed )
            TLGetPublicOrganizations.BoxedCodec.instance.encode(writer, this);
        else
            TLGetPublicOrganizations.BareCodec.instance.write( writer , this );
    }

    @Override
    public final int size( final boolean boxed ) {
        return boxed ? TLGetPublicOrganizations.BoxedCodec.instance.size(this) :
            TLGetPublicOrganizations.BareCodec.instance.computeSize( this );

    }

    @Override
    public String toString() {
        // Both limit and offset must be non-null, since toString is called on each.
        return "TLGetPublicOrganizations{" + hashCode() + "}[#b9350c7b]" +
            "(limit: " + this.limit.toString() + ", offset: " + this.offset.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGetPublicOrganizations.BareCodec instance =
            new TLGetPublicOrganizations.BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return this.read(reader);
        }

        public TLGetPublicOrganizations read( final Reader reader ) {
            // Java evaluates arguments left to right, so the first integer read becomes limit and
            // the second offset; for example, a stream written with limit 20 and offset 40 reads
            // back as limit 20, offset 40.
            return new TLGetPublicOrganizations(   Int32Codec.INSTANCE.readInt32( reader ),
                    Int32Codec.INSTANCE.readInt32( reader ) );
        }

        @Override
        public void encode( final Writer writer, final Object object ) {
            this.write( writer, (TLGetPublicOrganizations) object );
        }

        public void write( final Writer writer, final TLGetPublicOrganizations object ) {
            // Space is reserved for computeSize's total before writing, so computeSize must add
            // every field written after it.
            this.ensureCapacity(writer, this.computeSize( object ) );
            // limit goes first and offset second; swapping these lines without changing read would
            // exchange the two values on decode.
            Int32Codec.INSTANCE.encode( writer, object.limit );
            Int32Codec.INSTANCE.encode( writer, object.offset );
        }

        @Override
        public int size( final Object object ) {
            return this.computeSize( (TLGetPublicOrganizations) object );
        }

        public int computeSize( final TLGetPublicOrganizations object ) {
            // Sum of both integer sizes; it must list the same fields as write.
            return Int32Codec.INSTANCE.size( object.limit ) +
                Int32Codec.INSTANCE.size( object.offset );
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetPublicOrganizations> {

        public static final TLGetPublicOrganizations.BoxedCodec instance =
            new TLGetPublicOrganizations.BoxedCodec();

        public BoxedCodec() {
            // Joins the type constant, which must match bareSize, with the bare codec.
            super( -1187705733 , BareCodec.instance );
        }

    }

}
