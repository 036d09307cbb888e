/*
 * Models a registration call with six fields: name, email, a category, a subcategory, and the
 * owner's first and last names. Its reply type is TPLVoidz, given by resultCodec. The four strings
 * are written bare with StringCodec. The category and subcategory are written through their own
 * BoxedCodec instances. BareCodec's read, write and computeSize all walk the fields in one fixed
 * order, so the three must stay aligned. BoxedCodec wraps the bare codec with the constant that
 * bareSize returns.
 */
package com.cyroro.im.java.tl.api.requests.organization;

import com.cyroro.im.java.tl.api.models.TLRequest;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory;
import com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategory;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Request to register a new organization with its category and the owner's name.
 */
public final class TLRequestNewOrganization extends TLTypeCommon implements TLRequest,
        TLCall<TPLVoidz> {

    /**
     * Static codec for the TPLVoidz reply to this request.
     */
    public static final TPLVoidz.BoxedCodec resultCodec = TPLVoidz.BoxedCodec.instance;

    /**
     * Like the other five fields, this is null after the no-argument constructor, and the codec
     * methods read it unchecked.
     */
    private String name;

    private String email;

    /**
     * Held as an input model and serialized through its own BoxedCodec, so it is not inlined as
     * bare bytes.
     */
    private TLInputOrganizationCategory category;

    private TLInputOrganizationSubcategory subcategory;

    private String ownerFirstName;

    private String ownerLastName;

    public TLRequestNewOrganization( ) { }

    /**
     * Parameter order equals wire order; read passes its six decoded values straight into this
     * constructor.
     */
    public TLRequestNewOrganization( final String name, final String email,
        final TLInputOrganizationCategory category,
        final TLInputOrganizationSubcategory subcategory, final String ownerFirstName,
        final String ownerLastName) {
        this.name = name;
        this.email = email;
        this.category = category;
        this.subcategory = subcategory;
        this.ownerFirstName = ownerFirstName;
        this.ownerLastName = ownerLastName;
    }

    @Override
    public final int bareSize() {
        // Must equal the literal given to BoxedCodec's super constructor.
        return -851740920;
    }

    @Override
    public final void write( final Writer writer, final boolean boxed ) throws EncodingException {
        // Boxed output uses BoxedCodec with the type constant; bare output is the six fields back
        // to back.
        if ( boxed )
            TLRequestNewOrganization.BoxedCodec.instance.encode(writer, this);
        else
            TLRequestNewOrganization.BareCodec.instance.write( writer , this );
    }

    @Override
    public final int size( final boolean boxed ) {
        return boxed ? TLRequestNewOrganization.BoxedCodec.instance.size(this) :
            TLRequestNewOrganization.BareCodec.instance.computeSize( this );

    }

    @Override
    public String toString() {
        // The string fields pass through Formatters.formatString, but category and subcategory
        // call toString directly and so must be non-null.
        return "TLRequestNewOrganization{" + hashCode() + "}[#cd3b7708]" +
            "(name: " + Formatters.formatString(this.name) + ", email: " +
                Formatters.formatString(this.email) + ", category: " +
                this.category.toString() + ", subcategory: " + this.subcategory.toString() +
                ", ownerFirstName: " +
                Formatters.formatString(this.ownerFirstName) + ", ownerLastName: " +
                Formatters.formatString(this.ownerLastName) + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLRequestNewOrganization.BareCodec instance =
            new TLRequestNewOrganization.BareCodec();

        @Override
        public Object decode(final Reader reader) {
            return this.read(reader);
        }

        public TLRequestNewOrganization read( final Reader reader ) {
            // Java evaluates arguments left to right, so the reads run in wire order: name, email,
            // category, subcategory, ownerFirstName, then ownerLastName.
            return new TLRequestNewOrganization(   StringCodec.instance.readString( reader ),
                    StringCodec.instance.readString( reader ),
                    TLInputOrganizationCategory.BoxedCodec.INSTANCE.decode( reader ),
                    (TLInputOrganizationSubcategory) TLInputOrganizationSubcategory.BoxedCodec.INSTANCE.decode( reader ),
                    StringCodec.instance.readString( reader ),
                    StringCodec.instance.readString( reader ) );
        }

        @Override
        public void encode( final Writer writer, final Object object ) throws EncodingException {
            // Unlike the other request codecs here, this encode declares EncodingException,
            // because write passes through the nested BoxedCodec encode calls, which may throw it.
            this.write( writer, (TLRequestNewOrganization) object );
        }

        public void write( final Writer writer,
            final TLRequestNewOrganization object ) throws EncodingException {
            // Room for computeSize's total is requested first, so computeSize must add the same
            // six fields written below.
            this.ensureCapacity(writer, this.computeSize( object ) );
            StringCodec.instance.writeString( writer, object.name );
            StringCodec.instance.writeString( writer, object.email );
            // The nested models use boxed encoding while the strings stay bare; read decodes them
            // with the matching boxed codecs.
            TLInputOrganizationCategory.BoxedCodec.INSTANCE.encode( writer, object.category );
            TLInputOrganizationSubcategory.BoxedCodec.INSTANCE.encode( writer, object.subcategory );
            StringCodec.instance.writeString( writer, object.ownerFirstName );
            StringCodec.instance.writeString( writer, object.ownerLastName );
        }

        @Override
        public int size( final Object object ) {
            return this.computeSize( (TLRequestNewOrganization) object );
        }

        public int computeSize( final TLRequestNewOrganization object ) {
            // Each term mirrors one write call, using stringSize for strings and BoxedCodec size
            // for the nested models, so any new field needs a term here too.
            return StringCodec.instance.stringSize( object.name ) +
                    StringCodec.instance.stringSize( object.email ) +
                    TLInputOrganizationCategory.BoxedCodec.INSTANCE.size( object.category ) +
                    TLInputOrganizationSubcategory.BoxedCodec.INSTANCE.size( object.subcategory ) +
                    StringCodec.instance.stringSize( object.ownerFirstName ) +
                    StringCodec.instance.stringSize( object.ownerLastName );
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLRequestNewOrganization> {

        public static final TLRequestNewOrganization.BoxedCodec instance =
            new TLRequestNewOrganization.BoxedCodec();

        public BoxedCodec() {
            // Binds the type constant, matching bareSize, to the bare codec.
            super( -851740920 , BareCodec.instance );
        }

    }

}
