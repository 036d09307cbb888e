package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * <p>Account update that carries only a sequence number.<p/>
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0x0e34632d</p>
 *
 * @see TLAccountUpdateEmpty.BareCodec
 * @see TLAccountUpdateEmpty.BoxedCodec
 */

public final class TLAccountUpdateEmpty extends TLAccountUpdate {
    /**
     * seq is the only field, so the body is a single int32.
     */
    private Integer seq;

    /**
     * Creates an instance with all fields unset
     */
    public TLAccountUpdateEmpty() {
        // Leaves seq null. toString then throws NullPointerException.
        super();
    }

    /**
     * Direct constructor creates instance with all fields set to provided values.<p/>
     */
    public TLAccountUpdateEmpty(Integer seq) {
        super();

        this.seq = seq;
    }

    /**
     * @return identifier of type {@link TLAccountUpdateEmpty}
     */
    @Override
    public final int bareSize() {
        // Same identifier that BoxedCodec is built with. Keep the two equal.
        return 0x0e34632d;
    }


    @Override
    public final Integer getSeq() {
        return seq;
    }

    /**
     * The boxed path adds the identifier through BoxedCodec. The bare path writes only seq.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    /**
     * Must agree with write for the same flag.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountUpdateEmpty{");

        builder.append(hashCode());
        builder.append("}");

        // The hex is written as a literal. Integer.toHexString(0x0e34632d) would drop the leading
        // zero and print "e34632d" instead of eight digits.
        builder.append("[#").append("0e34632d").append("]");
        builder.append("(");

        // Requires seq to be set, because a null seq throws NullPointerException here.
        builder.append("seq").append(": ").append(seq.toString());

        builder.append(")");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0x0e34632d
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty.BoxedCodec();

        public BoxedCodec() {
            super(0x0e34632d, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0x0e34632d
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty) object);
        }

        /**
         * Casts unchecked, so an object of another type throws ClassCastException.
         */
        @Override
        public void encode(Writer writer, Object object) {
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountUpdateEmpty} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty readBody(Reader reader) {
            // Reads exactly one int32, the seq that writeBody writes.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty(
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Write provided object of {@link TLAccountUpdateEmpty} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty object) {
            // The size comes from sizeOfBody, so the single field written below must be the one
            // sized there.
            ensureCapacity(writer, sizeOfBody(object));

            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateEmpty object) {
            // Must stay in step with writeBody if fields are added.
            return Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
