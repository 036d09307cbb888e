/*
 * Represents an account update whose only field is a sequence number, and serializes it. The bare
 * body is seq alone as a 32-bit integer through Int32Codec. The boxed flag passed to write and
 * size picks BoxedCodec, which puts this type's constant before that body, or BareCodec alone.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateResetNotifySettings extends TLAccountUpdate {
    /**
     * Sole field and the whole bare body.
     */
    private Integer seq;

    /**
     * Leaves seq null; toString and the codecs need it set through the one-argument constructor.
     */
    public TLAccountUpdateResetNotifySettings() {
    }

    public TLAccountUpdateResetNotifySettings(Integer seq) {
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Same constant as the one BoxedCodec passes to its base constructor.
        return -367478709;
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
        // Matches write's branch, so the size fits the written bytes.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // seq must be non-null, because toString is called on it.
        return "TLAccountUpdateResetNotifySettings{" + hashCode() + "}[#ea18b84b]" +
                "(seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateResetNotifySettings> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Pairs this type's constant with BareCodec.INSTANCE.
            super(-367478709, TLAccountUpdateResetNotifySettings.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateResetNotifySettings) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLAccountUpdateResetNotifySettings) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateResetNotifySettings readBody(Reader reader) {
            return new TLAccountUpdateResetNotifySettings(
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateResetNotifySettings instance) {
            // Space for the single integer is reserved before writing.
            ensureCapacity(writer, sizeOfBody(instance));

            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateResetNotifySettings instance) {
            // The body size is the size of one Int32Codec value.
            return Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
