/*
 * Wraps an account's notification settings and a sequence number as an update and converts it to
 * and from the wire. The bare body is the settings object, encoded by TLAccountNotifySettings' own
 * boxed codec, followed by seq as a 32-bit integer. write and size follow the same boxed flag.
 * BoxedCodec pairs this type's constant with BareCodec, and readBody, writeBody and sizeOfBody
 * must list the fields in the same order.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLAccountNotifySettings;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLAccountUpdateNotifySettings extends TLAccountUpdate {
    /**
     * Always carried in boxed form through TLAccountNotifySettings.BoxedCodec.instance.
     */
    private TLAccountNotifySettings notifySettings;

    private Integer seq;

    /**
     * Leaves notifySettings and seq null; toString and the codecs need both set through the other
     * constructor.
     */
    public TLAccountUpdateNotifySettings() {
    }

    public TLAccountUpdateNotifySettings(TLAccountNotifySettings notifySettings, Integer seq) {
        this.notifySettings = notifySettings;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Same constant as the one BoxedCodec passes to its base constructor; keep the two equal.
        return 757850172;
    }

    public final TLAccountNotifySettings getNotifySettings() {
        return notifySettings;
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
        // Follows the same boxed test as write, so the size covers exactly the bytes write
        // produces.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // Dereferences both fields, so neither may be null.
        return "TLAccountUpdateNotifySettings{" + hashCode() + "}[#2d2be03c]" +
                "(notifySettings: " + notifySettings.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateNotifySettings> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // Links the boxed form to BareCodec.INSTANCE, which handles the body after the
            // constant.
            super(757850172, TLAccountUpdateNotifySettings.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateNotifySettings) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLAccountUpdateNotifySettings) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateNotifySettings readBody(Reader reader) {
            // Arguments are evaluated left to right, so the settings are read before seq. The
            // boxed codec's result is cast, and a decoded object of another type fails here with
            // ClassCastException.
            return new TLAccountUpdateNotifySettings(
                    (TLAccountNotifySettings) TLAccountNotifySettings.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateNotifySettings instance) throws EncodingException {
            // The capacity request comes from sizeOfBody before writing, so that method must
            // include every field written below.
            ensureCapacity(writer, sizeOfBody(instance));

            TLAccountNotifySettings.BoxedCodec.instance.encode(writer, instance.notifySettings);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateNotifySettings instance) {
            // Sums the boxed settings size and the seq size, in the same two parts that writeBody
            // writes.
            return TLAccountNotifySettings.BoxedCodec.instance.size(instance.notifySettings) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
