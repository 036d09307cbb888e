/*
 * Wraps a list of TLOrganizationSubcategory values as one response with a tagged and a bare
 * encoding. The bare body is only the vector that GenericCodec.organizationSubcategoryVector
 * produces, the same codec TLGetOrganizationCategoryResponse uses for its list. Decoding reads
 * that vector back, and computeSize reports its size so the writer is grown once before writing.
 * The tagged path goes through BoxedCodec, which hands the body to BareCodec.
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

public final class TLGetOrganizationSubcategoriesResponse extends TLTypeCommon implements TLModel {

    /**
     * The element type is the abstract TLOrganizationSubcategory, so the list can mix any of its
     * concrete subclasses.
     */
    private List<TLOrganizationSubcategory> subcategories;

    public TLGetOrganizationSubcategoriesResponse() {
    }

    public TLGetOrganizationSubcategoriesResponse(List<TLOrganizationSubcategory> subcategories) {
        this.subcategories = subcategories;
    }

    @Override
    public final int bareSize() {
        // Same integer that BoxedCodec passes to its base class.
        return 1612754840;
    }

    public final List<TLOrganizationSubcategory> getSubcategories() {
        // Returns the stored list reference itself.
        return subcategories;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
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
        return "TLGetOrganizationSubcategoriesResponse{" + hashCode() + "}[#6020af98]" +
                "(" +
                "subcategories: " +
                Formatters.formatVector(subcategories) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationSubcategoriesResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(1612754840, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            writeResponse(writer, (TLGetOrganizationSubcategoriesResponse) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readResponse(reader);
        }

        public TLGetOrganizationSubcategoriesResponse readResponse(Reader reader) {
            // The whole bare body is the vector, read in a single call.
            return new TLGetOrganizationSubcategoriesResponse(GenericCodec.organizationSubcategoryVector.decode(reader));
        }

        public void writeResponse(Writer writer, TLGetOrganizationSubcategoriesResponse value) throws EncodingException {
            // Reserves the vector size before writing it.
            ensureCapacity(writer, computeSize(value));
            GenericCodec.organizationSubcategoryVector.encode(writer, value.subcategories);
        }

        public int computeSize(TLGetOrganizationSubcategoriesResponse value) {
            // The bare size equals the vector size, because the vector is the only field.
            return GenericCodec.organizationSubcategoryVector.size(value.subcategories);
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLGetOrganizationSubcategoriesResponse) value);
        }
    }
}
