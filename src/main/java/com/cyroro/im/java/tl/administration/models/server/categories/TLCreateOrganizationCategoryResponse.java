/*
 * Carries the single category returned when a category is created, and converts it to and from the
 * binary form. The bare layout is nothing more than the nested TLOrganizationCategory in its boxed
 * form, so reading, writing and sizing all defer to that type's BoxedCodec. The instance write and
 * size methods pick this type's boxed or bare codec by flag; either way the nested category is
 * always boxed.
 */
package com.cyroro.im.java.tl.administration.models.server.categories;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCreateOrganizationCategoryResponse extends TLTypeCommon implements TLModel {
    /**
     * The only field, written boxed by BareCodec; toString calls toString on it directly, so it
     * must be non-null before the object is printed.
     */
    private TLOrganizationCategory category;

    public TLCreateOrganizationCategoryResponse() {
    }

    public TLCreateOrganizationCategoryResponse(TLOrganizationCategory category) {
        this.category = category;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return -597981755;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The boxed flag applies only to this wrapper; the category inside is boxed on both
        // branches because the bare writer always uses its BoxedCodec.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeCreateOrganizationCategoryResponse(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Mirrors write: the boxed size goes through BoxedCodec, the bare size is just the nested
        // category's boxed size.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfCreateOrganizationCategoryResponse(this);
    }

    @Override
    public String toString() {
        return "TLCreateOrganizationCategoryResponse{" + hashCode() + "}[#dc5b85c5](category: " + this.category.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateOrganizationCategoryResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.INSTANCE is read here, so the bare codec's class initializes before this
            // singleton is built.
            super(-597981755, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfCreateOrganizationCategoryResponse((TLCreateOrganizationCategoryResponse) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeCreateOrganizationCategoryResponse(codec, (TLCreateOrganizationCategoryResponse) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readCreateOrganizationCategoryResponse(codec);
        }

        public TLCreateOrganizationCategoryResponse readCreateOrganizationCategoryResponse(Reader _sw) {
            // Decodes the category through its BoxedCodec, so the input must carry it in boxed
            // form, matching what writeCreateOrganizationCategoryResponse emits.
            return new TLCreateOrganizationCategoryResponse(TLOrganizationCategory.BoxedCodec.INSTANCE.decode(_sw));
        }

        public void writeCreateOrganizationCategoryResponse(Writer _sw, TLCreateOrganizationCategoryResponse object) throws EncodingException {
            // Reserves room for the whole nested category before encoding it, so the size method
            // and this writer must name the same codec.
            ensureCapacity(_sw, sizeOfCreateOrganizationCategoryResponse(object));
            TLOrganizationCategory.BoxedCodec.INSTANCE.encode(_sw, object.category);
        }

        public int sizeOfCreateOrganizationCategoryResponse(TLCreateOrganizationCategoryResponse object) {
            int size = 0;
            // Equals the nested category's boxed size, since nothing else is written in the bare
            // form.
            size += TLOrganizationCategory.BoxedCodec.INSTANCE.size(object.category);
            return size;
        }
    }
}
