/*
 * Holds a pair of counters, a sequence number and an unread count, and converts them to and from
 * bytes. Both are plain 32-bit integers with no nested types, so the body is those two values back
 * to back. BoxedCodec adds TYPE_ID for the tagged form, and write and size choose tagged or bare
 * output by their flag.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLState extends TLTypeCommon implements TLModel {
    public static final int TYPE_ID = -548075683;

    /**
     * Both counters are boxed Integers, so they stay null when the no-argument constructor is
     * used.
     */
    private Integer seq;
    private Integer unreadCount;

    public TLState() {
    }

    public TLState(Integer seq, Integer unreadCount) {
        this.seq = seq;
        this.unreadCount = unreadCount;
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLState> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(TYPE_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLState) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            encodeBody(writer, (TLState) value);
        }

        @Override
        public Object decode(Reader reader) {
            return decodeBody(reader);
        }

        /**
         * Arguments are evaluated left to right, so the first integer read becomes seq and the
         * second becomes unreadCount; swapping the arguments would swap the fields on decode.
         */
        public TLState decodeBody(Reader reader) {
            return new TLState(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void encodeBody(Writer writer, TLState value) {
            // Reserves space for both integers before writing them in the same order decodeBody
            // reads them.
            ensureCapacity(writer, computeBodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.seq);
            Int32Codec.INSTANCE.encode(writer, value.unreadCount);
        }

        /**
         * The body size is two Int32 sizes added together; if Int32Codec reports 4 bytes for each
         * value, the body is 8 bytes.
         */
        public int computeBodySize(TLState value) {
            return Int32Codec.INSTANCE.size(value.seq)
                    + Int32Codec.INSTANCE.size(value.unreadCount);
        }
    }

    @Override
    public final int bareSize() {
        return TYPE_ID;
    }

    public final Integer getSeq() {
        return seq;
    }

    public final Integer getUnreadCount() {
        return unreadCount;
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
        return "TLState{" + hashCode() + "}[#df55075d]("
                + "seq: "
                + seq.toString()
                + ", unreadCount: "
                + unreadCount.toString()
                + ")";
    }
}
