/*
 * Represents the record-video variant of a send-message action, a type with no fields. Instance
 * methods send writing and sizing to nested singleton codecs: BareCodec for the bare form, and
 * BoxedCodec, built from the constant bareSize returns, for the boxed form. The parent
 * TLSendMessageAction.BoxedCodec registers this BareCodec under that same constant. Reading yields
 * a new instance without consuming input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionRecordVideo extends TLSendMessageAction {
    /**
     * Returns the constructor constant, which must match BoxedCodec's constructor argument and the
     * key in the parent's codec map.
     */
    @Override
    public final int bareSize() {
        return 696217622;
    }

    /**
     * The boxed flag chooses the codec; the bare branch calls the typed writeBare directly, with
     * no cast.
     */
    @Override
    public final void write(Writer s, boolean boxed) throws EncodingException {
        if(boxed) {
            BoxedCodec.instance.encode(s, this);
        } else {
            BareCodec.instance.writeBare(s, this);
        }
    }

    /**
     * The bare branch yields 0 from computeBareSize; the boxed branch defers to the base boxed
     * codec's size.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLSendMessageActionRecordVideo{" + hashCode() + "}[#297f7016]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionRecordVideo> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance triggers BareCodec's class initialization beforehand, so
            // a non-null codec is handed up.
            super(696217622, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionRecordVideo)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionRecordVideo)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * The reader is not consumed; a fieldless type needs no input to rebuild.
         */
        public TLSendMessageActionRecordVideo read(Reader r) {
            return new TLSendMessageActionRecordVideo();
        }

        public void writeBare(Writer s, TLSendMessageActionRecordVideo value) {
            // Requests capacity for computeBareSize's result, 0, and writes no bytes of its own.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionRecordVideo value) {
            // Stays 0 because there are no field sizes to add; the byte widens to int when
            // returned.
            byte size = 0;
            return size;
        }
    }
}
