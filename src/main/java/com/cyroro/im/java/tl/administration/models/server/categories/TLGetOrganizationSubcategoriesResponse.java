/*
 * Carries the list of subcategories returned by a subcategory listing, and converts it to and from
 * the binary form. The bare layout is one vector, read, written and sized entirely by
 * GenericCodec.organizationSubcategoryVectorCodec. The instance write and size methods pick this
 * wrapper's boxed or bare codec by the boxed flag. The list passed to the constructor is stored as
 * given and encoded from that same reference, so changes made to it afterward appear in the
 * output.
 */
package com.cyroro.im.java.tl.administration.models.server.categories;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetOrganizationSubcategoriesResponse extends TLTypeCommon implements TLModel {
    /**
     * Encoded as a single vector; the reference is stored and encoded without copying.
     */
    private List<TLOrganizationSubcategory> subcategories;

    public TLGetOrganizationSubcategoriesResponse() {
    }

    public TLGetOrganizationSubcategoriesResponse(List<TLOrganizationSubcategory> subcategories) {
        this.subcategories = subcategories;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return 2096059276;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The boxed branch goes through the shared BoxedCodec; the bare branch writes only the
        // vector.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeGetOrganizationSubcategoriesResponse(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same boxed or bare split as write, so the size reported describes the same
        // form.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfGetOrganizationSubcategoriesResponse(this);
    }

    @Override
    public String toString() {
        // Formatters.formatVector renders the list, and hashCode() tags the instance.
        return "TLGetOrganizationSubcategoriesResponse{" + hashCode() + "}[#7cef538c](subcategories: " + Formatters.formatVector(this.subcategories) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationSubcategoriesResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.INSTANCE is read here, so the bare codec's class initializes before this
            // singleton is built.
            super(2096059276, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfGetOrganizationSubcategoriesResponse((TLGetOrganizationSubcategoriesResponse) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeGetOrganizationSubcategoriesResponse(codec, (TLGetOrganizationSubcategoriesResponse) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readGetOrganizationSubcategoriesResponse(codec);
        }

        public TLGetOrganizationSubcategoriesResponse readGetOrganizationSubcategoriesResponse(Reader _sw) {
            // The vector codec decides how the count and each subcategory are read; what an empty
            // vector decodes to is up to that codec.
            return new TLGetOrganizationSubcategoriesResponse(GenericCodec.organizationSubcategoryVectorCodec.decode(_sw));
        }

        public void writeGetOrganizationSubcategoriesResponse(Writer _sw, TLGetOrganizationSubcategoriesResponse object) throws EncodingException {
            // Reserves the vector's full size before encoding, using the same codec and list as
            // the write below.
            ensureCapacity(_sw, sizeOfGetOrganizationSubcategoriesResponse(object));
            GenericCodec.organizationSubcategoryVectorCodec.encode(_sw, object.subcategories);
        }

        public int sizeOfGetOrganizationSubcategoriesResponse(TLGetOrganizationSubcategoriesResponse object) {
            int size = 0;
            // The bare size is only the vector codec's size for the list, for example whatever it
            // reports for two subcategories, with nothing added for the wrapper.
            size += GenericCodec.organizationSubcategoryVectorCodec.size(object.subcategories);
            return size;
        }
    }
}
