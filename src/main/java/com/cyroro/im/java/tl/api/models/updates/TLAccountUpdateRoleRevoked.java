/*
 * Holds one account update made of a role, a role context and a sequence number, and converts it
 * to and from bytes. The nested BareCodec reads and writes just the fields, while BoxedCodec pairs
 * that bare codec with TYPE_ID for the tagged form. The instance methods write and size choose
 * between the two forms by their boxed flag. decodeBody, encodeBody and computeBodySize must walk
 * the same three fields in the same order, or bytes written by one would be misread by another.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.administration.TLRole;
import com.cyroro.im.java.tl.api.models.administration.TLRoleContext;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateRoleRevoked extends TLAccountUpdate {
    /**
     * Discriminator given to BoxedCodec together with the bare body codec to build the tagged form
     * of this update.
     */
    public static final int TYPE_ID = 1919067264;

    private TLRole role;
    private TLRoleContext context;
    /**
     * Stored as a boxed Integer and returned by the overriding getSeq, so callers see this
     * update's sequence number through the common update interface.
     */
    private Integer seq;

    /**
     * Leaves all three fields null.
     */
    public TLAccountUpdateRoleRevoked() {
    }

    public TLAccountUpdateRoleRevoked(TLRole role, TLRoleContext context, Integer seq) {
        this.role = role;
        this.context = context;
        this.seq = seq;
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateRoleRevoked> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLAccountUpdateRoleRevoked) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encodeBody(writer, (TLAccountUpdateRoleRevoked) value);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so the reads happen in wire order: a
         * boxed role, then a boxed context, then a bare 32-bit integer.
         */
        public TLAccountUpdateRoleRevoked decodeBody(Reader reader) {
            return new TLAccountUpdateRoleRevoked(
                    TLRole.BoxedCodec.instance.decode(reader),
                    TLRoleContext.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void encodeBody(Writer writer, TLAccountUpdateRoleRevoked value) throws EncodingException {
            // Reserves the full body size before any byte is written, using the same field walk
            // that size reports.
            ensureCapacity(writer, computeBodySize(value));
            TLRole.BoxedCodec.instance.encode(writer, value.role);
            TLRoleContext.BoxedCodec.instance.encode(writer, value.context);
            Int32Codec.INSTANCE.encode(writer, value.seq);
        }

        /**
         * The role and context are sized with their boxed codecs, the same codecs encodeBody
         * writes them with, so the total matches the bytes actually produced.
         */
        public int computeBodySize(TLAccountUpdateRoleRevoked value) {
            return TLRole.BoxedCodec.instance.size(value.role)
                    + TLRoleContext.BoxedCodec.instance.size(value.context)
                    + Int32Codec.INSTANCE.size(value.seq);
        }
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    public final TLRole getRole() {
        return role;
    }

    public final TLRoleContext getContext() {
        return context;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encodeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return (boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.INSTANCE.computeBodySize(this));
    }

    @Override
    public String toString() {
        return "TLAccountUpdateRoleRevoked{" + hashCode() + "}[#7262a480]("
                + "role: "
                + role.toString()
                + ", context: "
                + context.toString()
                + ", seq: "
                + seq.toString()
                + ")";
    }
}
