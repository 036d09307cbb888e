/*
 * Pairs a 32-bit message id with a 64-bit random id and converts them to and from TL form. The
 * bare form is an Int32 followed by an Int64. The boxed form goes through a codec built on the
 * constant 592757453. write and size route on isBoxed, and read and encode keep the same field
 * order.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLInputMessageForwarded extends TLTypeCommon implements TLModel {

    private Integer id;

    private Long randomId;

    public TLInputMessageForwarded() {
    }

    public TLInputMessageForwarded(Integer id, Long randomId) {
        this.id = id;
        this.randomId = randomId;
    }

    @Override
    public final int bareSize() {
        // Returns the constant given to BoxedCodec, not a byte count. toString shows it in hex as
        // #2354c2cd.
        return 592757453;
    }

    @Override
    public final void write(final Writer w, final boolean isBoxed) throws EncodingException {
        if (isBoxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.encode(w, this);
        }
    }

    @Override
    public final int size(final boolean isBoxed) {
        if (isBoxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeSize(this);
        }
    }

    @Override
    public String toString() {
        // Needs both fields set, since each is dereferenced with toString.
        return "TLInputMessageForwarded{" + hashCode() + "}[#2354c2cd]" + "(id: " + id.toString() + ", randomId: " + randomId.toString() + ")";
    }
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMessageForwarded> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec () {
            super(592757453, com.cyroro.im.java.tl.api.models.messages.TLInputMessageForwarded.BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeSize((TLInputMessageForwarded) value);
        }

        /**
         * No throws clause here, so the Int32 and Int64 encoders and ensureCapacity must raise no
         * checked exception.
         */
        @Override
        public void encode(Writer w, Object value) {
            encode(w, (TLInputMessageForwarded) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }


        public TLInputMessageForwarded read(Reader reader) {
            // Left-to-right argument evaluation reads the Int32 id before the Int64 random id, as
            // encode writes them.
            return new TLInputMessageForwarded(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int64Codec.INSTANCE.readInt64(reader)
            );
        }

        public void encode(Writer w, TLInputMessageForwarded value) {
            // Reserves both fields' bytes in one call before writing.
            ensureCapacity(w, computeSize(value));
            Int32Codec.INSTANCE.encode(w, value.id);

            Int64Codec.INSTANCE.encode(w, value.randomId);

        }

        public int computeSize(TLInputMessageForwarded value) {
            // Int32 size plus Int64 size, matching the two writes in encode.
            return 0 + Int32Codec.INSTANCE.size(value.id)
                    + Int64Codec.INSTANCE.size(value.randomId);
        }

    }
}
