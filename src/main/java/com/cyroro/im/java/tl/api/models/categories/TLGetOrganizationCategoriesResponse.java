/*
 * Wraps a list of TLOrganizationCategory values as one response that can be encoded tagged or
 * bare. The bare body is just the vector that GenericCodec.organizationCategoryVector produces,
 * and decoding reads that same vector back. The tagged path uses BoxedCodec, which delegates the
 * body to BareCodec. computeSize reports the vector size, and writeResponse reserves that much
 * space before writing.
 */
package com.cyroro.im.java.tl.api.models.categories;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLGetOrganizationCategoriesResponse extends TLTypeCommon implements TLModel {

    /**
     * Stored as the reference passed to the constructor; it is reachable only through the codecs
     * and toString.
     */
    private List<TLOrganizationCategory> categories;

    public TLGetOrganizationCategoriesResponse() {
    }

    public TLGetOrganizationCategoriesResponse(List<TLOrganizationCategory> categories) {
        this.categories = categories;
    }

    @Override
    public final int bareSize() {
        // Same integer that BoxedCodec passes to its base class.
        return 2037685542;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed form adds what BoxedCodec contributes on top of the bare body; the bare form
        // is the vector alone.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeResponse(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.computeSize(this);
        }
    }


    @Override
    public String toString() {
        // Formatters.formatVector renders the list.
        return "TLGetOrganizationCategoriesResponse{" + hashCode() + "}[#79749d26]" +
                "(" +
                "categories: " +
                Formatters.formatVector(categories) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategoriesResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(2037685542, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            writeResponse(writer, (TLGetOrganizationCategoriesResponse) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readResponse(reader);
        }

        public TLGetOrganizationCategoriesResponse readResponse(Reader reader) {
            // The whole bare body is one vector, so decoding is a single call on the shared vector
            // codec.
            return new TLGetOrganizationCategoriesResponse(GenericCodec.organizationCategoryVector.decode(reader));
        }

        public void writeResponse(Writer writer, TLGetOrganizationCategoriesResponse value) throws EncodingException {
            // Reserves exactly the vector size that computeSize reports.
            ensureCapacity(writer, computeSize(value));
            GenericCodec.organizationCategoryVector.encode(writer, value.categories);
        }

        public int computeSize(TLGetOrganizationCategoriesResponse value) {
            // The bare size equals the vector's encoded size, because the vector is the only
            // field.
            return GenericCodec.organizationCategoryVector.size(value.categories);
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLGetOrganizationCategoriesResponse) value);
        }
    }
}
