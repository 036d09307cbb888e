/*
 * Represents the cancel variant of a send-message action, which has no fields. Instance methods
 * route writing and sizing to nested singleton codecs: BareCodec for the bare form, and
 * BoxedCodec, built from the same constant bareSize returns, for the boxed form. The parent
 * TLSendMessageAction.BoxedCodec registers this BareCodec under that constant. Decoding makes a
 * new instance without reading input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionCancel extends TLSendMessageAction {
    /**
     * Returns the constructor constant, which must match both BoxedCodec's constructor and the key
     * in the parent's codec map.
     */
    @Override
    public final int bareSize() {
        return -98215565;
    }

    /**
     * The boxed flag picks the codec; the bare branch calls the typed writeBare directly, with no
     * cast.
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
     * The bare branch gives 0 from computeBareSize; the boxed branch defers to the base boxed
     * codec.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLSendMessageActionCancel{" + hashCode() + "}[#fa255973]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionCancel> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.instance runs BareCodec's static initializer first, so a
            // non-null bare codec is passed up.
            super(-98215565, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionCancel)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionCancel)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Consumes nothing from the reader; an empty type is rebuilt by construction alone.
         */
        public TLSendMessageActionCancel read(Reader r) {
            return new TLSendMessageActionCancel();
        }

        public void writeBare(Writer s, TLSendMessageActionCancel value) {
            // Requests capacity for computeBareSize's result, 0, and writes no bytes of its own.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionCancel value) {
            // Stays 0 because there are no fields; the byte widens to int on return.
            byte size = 0;
            return size;
        }
    }
}
