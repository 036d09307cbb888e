/*
 * Describes a call that sends one organization id and expects a TLOrganization back, exposed
 * through resultCodec. The instance holds only that id. write and size choose between a bare form,
 * handled by BareCodec as a single 32-bit integer, and a boxed form, handled by BoxedCodec around
 * the same BareCodec. BareCodec.read reverses the bare form by reading one integer into a new
 * instance.
 */
package com.cyroro.im.java.tl.api.requests.organization;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.organization.TLOrganization;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Request for an organization by its id, answered with {@link TLOrganization}.
 */
public final class TLGetOrganization extends TLTypeCommon implements TLRequest,
        TLCall<TLOrganization> {

    /**
     * Static codec for the TLOrganization reply; callers decode the server answer with it.
     */
    public static final TLOrganization.BoxedCodec resultCodec = TLOrganization.BoxedCodec.INSTANCE;

    /**
     * Nullable because of the no-argument constructor; codec and toString paths read it unchecked.
     */
    private Integer organizationId;

    public TLGetOrganization( ) { }

    public TLGetOrganization( final Integer organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public final int bareSize() {
        // Must stay equal to the literal given to BoxedCodec's super constructor further down.
        return 637733888;
    }

    @Override
    public final void write( final Writer writer, final boolean boxed ) throws EncodingException {
        // Boxed output goes through the BoxedCodec built with this type's constant, while bare
        // output carries only the id.
        if ( boxed )
            TLGetOrganization.BoxedCodec.instance.encode(writer, this);
        else
            TLGetOrganization.BareCodec.instance.write( writer , this );
    }

    @Override
    public final int size( final boolean boxed ) {
        // Sizes follow the same split as write, so a boxed size comes from BoxedCodec and a bare
        // one from computeSize alone.
        return boxed ? TLGetOrganization.BoxedCodec.instance.size(this) :
            TLGetOrganization.BareCodec.instance.computeSize( this );

    }

    @Override
    public String toString() {
        // Requires a non-null organizationId, since its toString is invoked directly.
        return "TLGetOrganization{" + hashCode() + "}[#26030c00]" +
            "(organizationId: " + this.organizationId.toString() + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLGetOrganization.BareCodec instance =
            new TLGetOrganization.BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return this.read(reader);
        }

        public TLGetOrganization read( final Reader reader ) {
            // One readInt32 call mirrors the one encode call in write; adding a field means adding
            // a read here in the same position.
            return new TLGetOrganization(   Int32Codec.INSTANCE.readInt32( reader ) );
        }

        @Override
        public void encode( final Writer writer, final Object object ) {
            this.write( writer, (TLGetOrganization) object );
        }

        public void write( final Writer writer, final TLGetOrganization object ) {
            // Room for computeSize's total is requested before writing, so the two must list the
            // same fields.
            this.ensureCapacity(writer, this.computeSize( object ) );
            Int32Codec.INSTANCE.encode( writer, object.organizationId );
        }

        @Override
        public int size( final Object object ) {
            return this.computeSize( (TLGetOrganization) object );
        }

        public int computeSize( final TLGetOrganization object ) {
            return Int32Codec.INSTANCE.size( object.organizationId );
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganization> {

        public static final TLGetOrganization.BoxedCodec instance =
            new TLGetOrganization.BoxedCodec();

        public BoxedCodec() {
            // Same constant as bareSize, joined with the bare codec to form the boxed codec.
            super( 637733888 , BareCodec.instance );
        }

    }

}
