/*
 * Represents an account update that carries an organization id and a sequence number, and
 * serializes it. Both fields go through Int32Codec, so the bare body is two 32-bit values,
 * organizationId then seq. The boxed flag given to write and size selects between BoxedCodec and
 * BareCodec. BoxedCodec was built from this type's constant and BareCodec, and it hands the body
 * to BareCodec.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateOrganizationCreated extends TLAccountUpdate {
    /**
     * Has no getter in this class; it is reached only through toString and the codecs.
     */
    private Integer organizationId;

    private Integer seq;

    /**
     * Fields stay null, and toString and the codecs need them set, so build instances with the
     * two-argument constructor.
     */
    public TLAccountUpdateOrganizationCreated() {
    }

    public TLAccountUpdateOrganizationCreated(Integer organizationId, Integer seq) {
        this.organizationId = organizationId;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Matches the constant handed to BoxedCodec's base constructor; change both together.
        return -706312097;
    }

    @Override
    public final Integer getSeq() {
        return seq;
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
        // Picks the codec the same way write does, so the size agrees with the written bytes.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // Both fields are dereferenced, so each must be non-null.
        return "TLAccountUpdateOrganizationCreated{" + hashCode() + "}[#d5e6885f]" +
                "(organizationId: " + organizationId.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateOrganizationCreated> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // The boxed form writes this type's constant and then lets BareCodec.INSTANCE handle
            // the body.
            super(-706312097, TLAccountUpdateOrganizationCreated.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateOrganizationCreated) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLAccountUpdateOrganizationCreated) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateOrganizationCreated readBody(Reader reader) {
            // Both arguments come from the same reader call, and left-to-right evaluation makes
            // the first read organizationId, matching the write order.
            return new TLAccountUpdateOrganizationCreated(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateOrganizationCreated instance) {
            // Capacity for both integers is reserved first, using sizeOfBody.
            ensureCapacity(writer, sizeOfBody(instance));

            Int32Codec.INSTANCE.encode(writer, instance.organizationId);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateOrganizationCreated instance) {
            // Body size is just the two Int32Codec sizes added together.
            return Int32Codec.INSTANCE.size(instance.organizationId) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
