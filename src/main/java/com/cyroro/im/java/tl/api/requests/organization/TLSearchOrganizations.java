/*
 * Builds a text search call made of a query string and two 32-bit integers, limit and offset,
 * answered by a TLSearchOrganizationsResponse through resultCodec. The outer class routes write
 * and size to BareCodec for the bare form or BoxedCodec for the boxed form. The bare layout is the
 * query string, then limit, then offset, and read consumes them in the same order. BoxedCodec
 * joins the bare codec with the constant that bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests.organization;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.organization.TLSearchOrganizationsResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Request that searches organizations by a text query, one page at a time.
 */
public final class TLSearchOrganizations extends TLTypeCommon implements TLRequest,
        TLCall<TLSearchOrganizationsResponse> {

    /**
     * Static codec used to decode the TLSearchOrganizationsResponse reply.
     */
    public static final TLSearchOrganizationsResponse.BoxedCodec resultCodec = TLSearchOrganizationsResponse.BoxedCodec.INSTANCE;

    /**
     * Null after the no-argument constructor, like limit and offset; write and computeSize pass it
     * to StringCodec unchecked.
     */
    private String query;

    private Integer limit;

    private Integer offset;

    public TLSearchOrganizations( ) { }

    /**
     * Argument order is the wire order that read depends on.
     */
    public TLSearchOrganizations( final String query, final Integer limit,
        final Integer offset) {
        this.query = query;
        this.limit = limit;
        this.offset = offset;
    }

    @Override
    public final int bareSize() {
        // Same literal as in BoxedCodec's constructor; change both or neither.
        return 1822306932;
    }

    @Override
    public final void write( final Writer writer, final boolean boxed ) throws EncodingException {
        // Boxed encoding goes through BoxedCodec with the type constant; bare encoding writes the
        // query string and the two integers.
        if ( boxed )
            TLSearchOrganizations.BoxedCodec.instance.encode(writer, this);
        else
            TLSearchOrganizations.BareCodec.instance.write( writer , this );
    }

    @Override
    public final int size( final boolean boxed ) {
        return boxed ? TLSearchOrganizations.BoxedCodec.instance.size(this) :
            TLSearchOrganizations.BareCodec.instance.computeSize( this );

    }

    @Override
    public String toString() {
        // query is formatted with Formatters.formatString, while limit and offset have toString
        // called directly and must be non-null.
        return "TLSearchOrganizations{" + hashCode() + "}[#6c9e3274]" +
            "(query: " + Formatters.formatString(this.query) + ", limit: " +
                this.limit.toString() + ", offset: " + this.offset.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLSearchOrganizations.BareCodec instance =
            new TLSearchOrganizations.BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return this.read(reader);
        }

        public TLSearchOrganizations read( final Reader reader ) {
            // Arguments are evaluated left to right, so the string is read first, then limit, then
            // offset; for example, a request written as query, 10, 30 reads back with limit 10 and
            // offset 30.
            return new TLSearchOrganizations(   StringCodec.instance.readString( reader ),
                    Int32Codec.INSTANCE.readInt32( reader ),
                    Int32Codec.INSTANCE.readInt32( reader ) );
        }

        @Override
        public void encode( final Writer writer, final Object object ) {
            this.write( writer, (TLSearchOrganizations) object );
        }

        public void write( final Writer writer, final TLSearchOrganizations object ) {
            // computeSize's total is reserved before writing, so it must account for all three
            // writes below.
            this.ensureCapacity(writer, this.computeSize( object ) );
            // The string comes first; moving it after the integers would put read out of step,
            // since read expects the string at the start.
            StringCodec.instance.writeString( writer, object.query );
            Int32Codec.INSTANCE.encode( writer, object.limit );
            Int32Codec.INSTANCE.encode( writer, object.offset );
        }

        @Override
        public int size( final Object object ) {
            return this.computeSize( (TLSearchOrganizations) object );
        }

        public int computeSize( final TLSearchOrganizations object ) {
            // String size plus two integer sizes, one term for each write call.
            return StringCodec.instance.stringSize( object.query ) +
                    Int32Codec.INSTANCE.size( object.limit ) +
                    Int32Codec.INSTANCE.size( object.offset );
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSearchOrganizations> {

        public static final TLSearchOrganizations.BoxedCodec instance =
            new TLSearchOrganizations.BoxedCodec();

        public BoxedCodec() {
            // Connects the type constant, which must match bareSize, to the bare codec.
            super( 1822306932 , BareCodec.instance );
        }

    }

}
