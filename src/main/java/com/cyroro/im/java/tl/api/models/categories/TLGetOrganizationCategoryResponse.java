/*
 * Pairs one TLOrganizationCategory with its list of TLOrganizationSubcategory values in a single
 * response. BareCodec writes the category through TLOrganizationCategory.BoxedCodec, so the tagged
 * category sits inside this message's bare body, and then writes the subcategory list through
 * GenericCodec.organizationSubcategoryVector. readResponse decodes the two parts in the same
 * order. computeSize adds both parts so the writer is grown once. The write and size methods
 * choose between this bare body and the tagged form from BoxedCodec.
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

public final class TLGetOrganizationCategoryResponse extends TLTypeCommon implements TLModel {

    /**
     * Always encoded in its tagged form, even when this response is written bare.
     */
    private TLOrganizationCategory category;

    private List<TLOrganizationSubcategory> subcategories;

    public TLGetOrganizationCategoryResponse() {
    }

    public TLGetOrganizationCategoryResponse(TLOrganizationCategory category, List<TLOrganizationSubcategory> subcategories) {
        this.category = category;
        this.subcategories = subcategories;
    }

    @Override
    public final int bareSize() {
        // Same integer that BoxedCodec passes to its base class.
        return 476757698;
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
        // Calls category.toString() directly, so category must be non-null for printing to work.
        return "TLGetOrganizationCategoryResponse{" + hashCode() + "}[#1c6abec2]" +
                "(" +
                "category: " +
                category.toString() +
                ", subcategories: " +
                Formatters.formatVector(subcategories) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategoryResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(476757698, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            writeResponse(writer, (TLGetOrganizationCategoryResponse) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readResponse(reader);
        }

        public TLGetOrganizationCategoryResponse readResponse(Reader reader) {
            // Left-to-right argument evaluation reads the tagged category first and then the
            // subcategory vector, matching writeResponse.
            return new TLGetOrganizationCategoryResponse(TLOrganizationCategory.BoxedCodec.INSTANCE.decode(reader), GenericCodec.organizationSubcategoryVector.decode(reader));
        }

        public void writeResponse(Writer writer, TLGetOrganizationCategoryResponse value) throws EncodingException {
            ensureCapacity(writer, computeSize(value));
            // Uses the boxed codec for the category, so readResponse must decode with
            // TLOrganizationCategory.BoxedCodec too; switching only one side to the bare codec
            // would misalign every later byte.
            TLOrganizationCategory.BoxedCodec.INSTANCE.encode(writer, value.category);
            GenericCodec.organizationSubcategoryVector.encode(writer, value.subcategories);
        }

        public int computeSize(TLGetOrganizationCategoryResponse value) {
            // The category part is the boxed size, which counts whatever the boxed form adds, plus
            // the vector size.
            return TLOrganizationCategory.BoxedCodec.INSTANCE.size(value.category) + GenericCodec.organizationSubcategoryVector.size(value.subcategories);
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLGetOrganizationCategoryResponse) value);
        }
    }
}
