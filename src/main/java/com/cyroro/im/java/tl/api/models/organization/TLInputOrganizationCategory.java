/*
 * Wraps a single 64-bit id as a serializable model and pairs it with two codecs. write and size
 * choose by the boxed flag: the boxed path goes through BoxedCodec, which is built from the
 * constant that bareSize returns together with the bare codec, and the unboxed path goes straight
 * to BareCodec's body methods. The body is only the id, read and written with Int64Codec, so
 * readBody, writeBody and bodySize all cover the same single field.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputOrganizationCategory extends TLTypeCommon implements TLModel {
    /**
     * Left null by the no-argument constructor; toString calls id.toString(), so it throws
     * NullPointerException until id is set.
     */
    private Long id;

    public TLInputOrganizationCategory() {
    }

    public TLInputOrganizationCategory(Long id) {
        this.id = id;
    }

    @Override
    public final int bareSize() {
        // Same constant that BoxedCodec passes to its base class, so the two values must stay
        // equal.
        return 0x695d078d;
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
        return "TLInputOrganizationCategory{" + hashCode() + "}" + "[#695d078d](" + "id: " + id.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputOrganizationCategory> {
        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory.BoxedCodec();

        public BoxedCodec() {
            super(0x695d078d, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory.BareCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLInputOrganizationCategory.BareCodec();


        @Override
        public int size(Object val) {
            return bodySize((TLInputOrganizationCategory) val);
        }

        @Override
        public void encode(Writer writer, Object val) {
            writeBody(writer, (TLInputOrganizationCategory) val);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }


        public TLInputOrganizationCategory readBody(Reader reader) {
            return new TLInputOrganizationCategory(
                    Int64Codec.INSTANCE.readInt64(reader)
            );
        }


        public void writeBody(Writer writer, TLInputOrganizationCategory o) {
            // Passes the whole body size, here just the one Int64Codec size, to ensureCapacity
            // before the field is written.
            ensureCapacity(writer, bodySize(o));
            Int64Codec.INSTANCE.encode(writer, o.id);
        }


        public int bodySize(TLInputOrganizationCategory o) {
            return Int64Codec.INSTANCE.size(o.id);
        }
    }
}
