/*
 * Represents an error variant with no payload, identified by a constructor tag. Calls to write and
 * size branch on isBoxed: the boxed path uses BoxedCodec, which is assembled from the tag and the
 * bare codec, and the bare path uses BareCodec directly. Since the bare encoding is empty,
 * decoding only creates a new object and encoding reserves zero bytes. Both codecs are exposed as
 * static INSTANCE singletons.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestOrganizationCategoryEmptyName extends TLErrorBadRequest {

    /**
     * Constructor tag for this variant. It is repeated as literals in BoxedCodec and toString, so
     * all three copies must stay in sync.
     */
    public static final int TAG_TL = 0xe6f2e60c;

    

    public TLErrorBadRequestOrganizationCategoryEmptyName() {
    }

    @Override
    public final int bareSize() {
        return  TAG_TL;
    }

    /**
     * Boxed output is handled by BoxedCodec, which includes the tag. Bare output is handled by
     * BareCodec.write, which has an empty body.
     */
    @Override
    public final void write(Writer writer, boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.write(writer, this);
        }
    }

    /**
     * Mirrors write's branch. The bare size is 0, taken from getSerializedSize.
     */
    @Override
    public final int size(boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.getSerializedSize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestOrganizationCategoryEmptyName{" +  hashCode() + "}[#e6f2e60c]";
    }



    /**
     * The Object-typed overrides cast to this class, so a mismatched argument throws
     * ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object obj) {
            return getSerializedSize((TLErrorBadRequestOrganizationCategoryEmptyName) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            write(writer, (TLErrorBadRequestOrganizationCategoryEmptyName) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * The reader is left unconsumed because there are no fields. A new instance is returned on
         * every call.
         */
        public TLErrorBadRequestOrganizationCategoryEmptyName read(Reader reader) {
            TLErrorBadRequestOrganizationCategoryEmptyName res = new TLErrorBadRequestOrganizationCategoryEmptyName();
            return res;
        }

        /**
         * Reserves getSerializedSize bytes, which is 0 here, and then writes no fields.
         */
        public void write(Writer writer, TLErrorBadRequestOrganizationCategoryEmptyName obj) {
            int size = getSerializedSize(obj);
            ensureCapacity(writer, size);
        }

        /**
         * Returns 0 because the type declares no fields. A new field would have to be sized here
         * and emitted in write.
         */
        public int getSerializedSize(TLErrorBadRequestOrganizationCategoryEmptyName obj) {
            int res = 0;
            return res;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestOrganizationCategoryEmptyName> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        /**
         * Supplies the tag literal, equal to TAG_TL, and the shared bare codec instance to the
         * base boxed codec.
         */
        public BoxedCodec() {
            super(0xe6f2e60c, BareCodec.INSTANCE);
        }
    }
}
