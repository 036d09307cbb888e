/*
 * Models the smallest user form, which holds only an id and an organizationId, both encoded as
 * 32-bit ints. Unlike the deactivated, deleted and full user forms, it implements neither
 * TLBlockableUser nor TLNonEmptyUser. The bare codec reads and writes the two ints in the same
 * order, and the boxed codec wraps it with this type's id.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserEmpty extends TLUser {

    private Integer id;
    private Integer organizationId;

    public TLUserEmpty() {
    }

    public TLUserEmpty(Integer id, Integer organizationId) {
        this.id = id;
        this.organizationId = organizationId;
    }

    /**
     * Must match the constant that BoxedCodec hands to its base class.
     */
    @Override
    public final int bareSize() {
        return 1438337291;
    }

    @Override
    public final Integer getId() {
        return id;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        }

        return BareCodec.INSTANCE.sizeOf(this);
    }

    /**
     * Both fields are dereferenced, so they must be non-null for this call.
     */
    @Override
    public String toString() {
        return "TLUserEmpty{" + hashCode() + "}" + "[#55bb490b](id: " + id.toString() + ", organizationId: " + organizationId.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserEmpty> {
        public static final TLUserEmpty.BoxedCodec INSTANCE = new TLUserEmpty.BoxedCodec();

        public BoxedCodec() {
            super(1438337291, TLUserEmpty.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUserEmpty.BareCodec INSTANCE = new TLUserEmpty.BareCodec();

        @Override
        public void encode(Writer writer, Object object) {
            TLUserEmpty obj = (TLUserEmpty) object;
            encode(writer, obj);
        }

        @Override
        public int size(Object object) {
            TLUserEmpty obj = (TLUserEmpty) object;
            return sizeOf(obj);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * The first int read becomes id and the second becomes organizationId, matching encode's
         * order. Swapping them would still compile but would swap the values.
         */
        public TLUserEmpty decode(Reader reader) {
            return new TLUserEmpty(
                Int32Codec.INSTANCE.readInt32(reader),
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void encode(Writer writer, TLUserEmpty entity) {
            // Reserves the combined size of the two ints before writing them.
            ensureCapacity(writer, sizeOf(entity));
            Int32Codec.INSTANCE.encode(writer, entity.id);
            Int32Codec.INSTANCE.encode(writer, entity.organizationId);
        }

        /**
         * Two Int32 sizes, one for each field written by encode.
         */
        public int sizeOf(TLUserEmpty entity) {
            return Int32Codec.INSTANCE.size(entity.id)
                + Int32Codec.INSTANCE.size(entity.organizationId);
        }
    }
}
