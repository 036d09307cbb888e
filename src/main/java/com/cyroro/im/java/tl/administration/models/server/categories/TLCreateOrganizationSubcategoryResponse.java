/*
 * Carries the single subcategory returned when a subcategory is created, and converts it to and
 * from the binary form. The bare layout holds only the nested TLOrganizationSubcategory in its
 * boxed form, so reading, writing and sizing all defer to that type's BoxedCodec. The instance
 * write and size methods choose this wrapper's boxed or bare codec by flag, while the nested
 * subcategory is boxed on every path. The shape matches the category-creation response, with the
 * subcategory type in place of the category.
 */
package com.cyroro.im.java.tl.administration.models.server.categories;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLCreateOrganizationSubcategoryResponse extends TLTypeCommon implements TLModel {
    /**
     * The only field, written boxed by BareCodec; toString calls toString on it directly, so it
     * must be set before the object is printed.
     */
    private TLOrganizationSubcategory subcategory;

    public TLCreateOrganizationSubcategoryResponse() {
    }

    public TLCreateOrganizationSubcategoryResponse(TLOrganizationSubcategory subcategory) {
        this.subcategory = subcategory;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base constructor below.
        return -1858140148;
    }

    @Override
    public final void write(Writer codec, boolean boxed) throws EncodingException {
        // The flag governs only this wrapper; the subcategory inside is boxed on both branches
        // because the bare writer always goes through its BoxedCodec.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(codec, this);
        } else {
            BareCodec.INSTANCE.writeCreateOrganizationSubcategoryResponse(codec, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same split as write, so the size reported matches the bytes that write
        // produces for the same flag.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfCreateOrganizationSubcategoryResponse(this);
    }

    @Override
    public String toString() {
        return "TLCreateOrganizationSubcategoryResponse{" + hashCode() + "}[#913f080c](subcategory: " + this.subcategory.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateOrganizationSubcategoryResponse> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here initializes the bare codec's class first, so the
            // boxed singleton never wraps a null codec.
            super(-1858140148, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOfCreateOrganizationSubcategoryResponse((TLCreateOrganizationSubcategoryResponse) o);
        }

        @Override
        public void encode(Writer codec, Object object) throws EncodingException {
            writeCreateOrganizationSubcategoryResponse(codec, (TLCreateOrganizationSubcategoryResponse) object);
        }

        @Override
        public Object decode(Reader codec) {
            return readCreateOrganizationSubcategoryResponse(codec);
        }

        public TLCreateOrganizationSubcategoryResponse readCreateOrganizationSubcategoryResponse(Reader _sw) {
            // Reads the subcategory through its BoxedCodec, so the input must hold it boxed, as
            // writeCreateOrganizationSubcategoryResponse writes it.
            return new TLCreateOrganizationSubcategoryResponse(TLOrganizationSubcategory.BoxedCodec.INSTANCE.decode(_sw));
        }

        public void writeCreateOrganizationSubcategoryResponse(Writer _sw, TLCreateOrganizationSubcategoryResponse object) throws EncodingException {
            // Reserves the subcategory's full boxed size before encoding; this must name the same
            // codec as the write below so the lengths agree.
            ensureCapacity(_sw, sizeOfCreateOrganizationSubcategoryResponse(object));
            TLOrganizationSubcategory.BoxedCodec.INSTANCE.encode(_sw, object.subcategory);
        }

        public int sizeOfCreateOrganizationSubcategoryResponse(TLCreateOrganizationSubcategoryResponse object) {
            int size = 0;
            // Equals the nested subcategory's boxed size, the only thing the bare form contains.
            size += TLOrganizationSubcategory.BoxedCodec.INSTANCE.size(object.subcategory);
            return size;
        }
    }
}
