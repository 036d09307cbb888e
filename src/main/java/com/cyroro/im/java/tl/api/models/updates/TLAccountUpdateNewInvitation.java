/*
 * Represents an account update that carries an organization id and a sequence number, and encodes
 * and decodes it. Both fields are 32-bit integers handled by Int32Codec, so the bare body is the
 * two values back to back with organizationId first. write and size take the same boxed flag.
 * Boxed output goes through BoxedCodec, which ties this type's constant to BareCodec for the body.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateNewInvitation extends TLAccountUpdate {
    private Integer organizationId;

    private Integer seq;

    /**
     * Both fields stay null until the two-argument constructor sets them, and toString and the
     * codecs dereference them.
     */
    public TLAccountUpdateNewInvitation() {
    }

    public TLAccountUpdateNewInvitation(Integer organizationId, Integer seq) {
        this.organizationId = organizationId;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Must equal the constant given to BoxedCodec's base constructor below.
        return 13186127;
    }

    public final Integer getOrganizationId() {
        return organizationId;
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
        // Chooses the codec the same way write does, so the size fits what write emits for that
        // flag.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // organizationId and seq must both be non-null, because toString is called on each.
        return "TLAccountUpdateNewInvitation{" + hashCode() + "}[#00c9344f]" +
                "(organizationId: " + organizationId.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateNewInvitation> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // The boxed codec delegates the body to this type's BareCodec.INSTANCE.
            super(13186127, TLAccountUpdateNewInvitation.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateNewInvitation) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLAccountUpdateNewInvitation) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateNewInvitation readBody(Reader reader) {
            // The two reads are identical calls, so only argument order decides which value
            // becomes organizationId; it must stay first to match writeBody.
            return new TLAccountUpdateNewInvitation(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateNewInvitation instance) {
            // sizeOfBody feeds this capacity check, so it must cover both integers written next.
            ensureCapacity(writer, sizeOfBody(instance));

            Int32Codec.INSTANCE.encode(writer, instance.organizationId);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateNewInvitation instance) {
            // The body size is the Int32Codec size of each field added together, with no other
            // data.
            return Int32Codec.INSTANCE.size(instance.organizationId) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
