/*
 * Subcategory variant that holds a category id and its own id, both 64-bit. The body is these two
 * values in a fixed order, categoryId then id, and readBody, writeBody and bodySize all follow
 * that order. The constant from bareSize is the key under which
 * TLInputOrganizationSubcategory.BoxedCodec finds this class's bare codec.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputOrganizationSubcategoryImpl extends TLInputOrganizationSubcategory {
    /**
     * First value on the wire; both fields are nullable Longs and stay null after the no-argument
     * constructor.
     */
    private Long categoryId;
    private Long id;

    public TLInputOrganizationSubcategoryImpl() {
    }

    public TLInputOrganizationSubcategoryImpl(Long categoryId, Long id) {
        this.categoryId = categoryId;
        this.id = id;
    }

    @Override
    public final int bareSize() {
        return 0xf5b1e067;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields, so it throws NullPointerException if either one is null.
        return "TLInputOrganizationSubcategoryImpl{" + hashCode() + "}" + "[#f5b1e067](" + "categoryId: " + categoryId.toString() + "" + ", id: " + id.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputOrganizationSubcategoryImpl> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryImpl.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryImpl.BoxedCodec();

        public BoxedCodec() {
            super(0xf5b1e067, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryImpl.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationSubcategoryImpl.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLInputOrganizationSubcategoryImpl) val);
        }

        @Override
        public void encode(Writer writer, Object val) {
            writeBody(writer, (TLInputOrganizationSubcategoryImpl) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        public TLInputOrganizationSubcategoryImpl readBody(Reader reader) {
            // Java evaluates constructor arguments left to right, so the first value read becomes
            // categoryId and the second becomes id, matching writeBody; swapping the arguments
            // would silently swap the two ids.
            return new TLInputOrganizationSubcategoryImpl(
                    Int64Codec.INSTANCE.readInt64(reader),
                    Int64Codec.INSTANCE.readInt64(reader)
            );
        }


        public void writeBody(Writer writer, TLInputOrganizationSubcategoryImpl o) {
            ensureCapacity(writer, bodySize(o));
            // Order here must match readBody: categoryId is written before id.
            Int64Codec.INSTANCE.encode(writer, o.categoryId);
            Int64Codec.INSTANCE.encode(writer, o.id);
        }


        public int bodySize(TLInputOrganizationSubcategoryImpl o) {
            // Sum of two Int64Codec sizes; for example, if each were 8, the body would be 16 and
            // size(false) would return 16.
            return Int64Codec.INSTANCE.size(o.categoryId) + Int64Codec.INSTANCE.size(o.id);
        }
    }
}
