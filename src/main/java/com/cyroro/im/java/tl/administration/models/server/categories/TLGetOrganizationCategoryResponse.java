/*
 * Carries one category together with its subcategories, and converts both to and from the binary
 * form. The bare layout is the category in its boxed form followed by a subcategory vector;
 * reading, writing and sizing walk those two parts in that order. Nested encoding is delegated to
 * TLOrganizationCategory's BoxedCodec and to GenericCodec.organizationSubcategoryVectorCodec. The
 * instance write and size methods pick this wrapper's boxed or bare codec by flag.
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

public final class TLGetOrganizationCategoryResponse extends TLTypeCommon implements TLModel {
    /**
     * Written boxed by BareCodec; toString calls toString on it directly, so it must be non-null
     * before printing.
     */
    private TLOrganizationCategory category;
    /**
     * Encoded as a vector right after the category.
     */
    private List<TLOrganizationSubcategory> subcategories;

    public TLGetOrganizationCategoryResponse() {
    }

    public TLGetOrganizationCategoryResponse(TLOrganizationCategory category, List<TLOrganizationSubcategory> subcategories) {
        this.category = category;
        this.subcategories = subcategories;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return 946251299;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The flag governs only this wrapper; the category inside is boxed on both branches and
        // the subcategories always go through the vector codec.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeGetOrganizationCategoryResponse(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Takes the same boxed or bare split as write so the reported size matches the bytes
        // written.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfGetOrganizationCategoryResponse(this);
    }

    @Override
    public String toString() {
        // Prints the category through its own toString and the subcategories through
        // Formatters.formatVector, tagged with hashCode().
        return "TLGetOrganizationCategoryResponse{" + hashCode() + "}[#3866a623](category: " + this.category.toString() + ", subcategories: " + Formatters.formatVector(this.subcategories) + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationCategoryResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here makes the bare codec's class initialize before this
            // singleton.
            super(946251299, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfGetOrganizationCategoryResponse((TLGetOrganizationCategoryResponse) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeGetOrganizationCategoryResponse(codec, (TLGetOrganizationCategoryResponse) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readGetOrganizationCategoryResponse(codec);
        }

        public TLGetOrganizationCategoryResponse readGetOrganizationCategoryResponse(Reader _sw) {
            // Java evaluates these arguments left to right, so the boxed category is read before
            // the subcategory vector, matching the write order; reordering them would misread the
            // stream.
            return new TLGetOrganizationCategoryResponse(TLOrganizationCategory.BoxedCodec.INSTANCE.decode(_sw), GenericCodec.organizationSubcategoryVectorCodec.decode(_sw));
        }

        public void writeGetOrganizationCategoryResponse(Writer _sw, TLGetOrganizationCategoryResponse object) throws EncodingException {
            // Reserves room for both parts before writing; the size method must cover exactly the
            // codecs used below.
            ensureCapacity(_sw, sizeOfGetOrganizationCategoryResponse(object));
            // Category first, then subcategories: the read side depends on this order.
            TLOrganizationCategory.BoxedCodec.INSTANCE.encode(_sw, object.category);
            GenericCodec.organizationSubcategoryVectorCodec.encode(_sw, object.subcategories);
        }

        public int sizeOfGetOrganizationCategoryResponse(TLGetOrganizationCategoryResponse object) {
            int size = 0;
            // The bare size is the category's boxed size plus the vector codec's size for the
            // subcategories, the same two parts in the same order as the write.
            size += TLOrganizationCategory.BoxedCodec.INSTANCE.size(object.category);
            size += GenericCodec.organizationSubcategoryVectorCodec.size(object.subcategories);
            return size;
        }
    }
}
