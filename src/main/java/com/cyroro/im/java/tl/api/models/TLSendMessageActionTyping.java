/*
 * Represents the typing variant of a send-message action, which has no fields. Writing and sizing
 * are routed through nested singleton codecs: BareCodec for the bare form, and BoxedCodec, built
 * from the constant bareSize returns, for the boxed form. The parent
 * TLSendMessageAction.BoxedCodec maps that constant to this BareCodec. Decoding creates a fresh
 * instance without reading input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionTyping extends TLSendMessageAction {
    /**
     * Returns the constructor constant, shared with BoxedCodec's constructor and the parent's
     * codec map key; keep all three equal.
     */
    @Override
    public final int bareSize() {
        return -1515080144;
    }

    /**
     * The boxed flag picks the codec; the bare branch uses the typed writeBare, skipping the
     * Object-typed encode.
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
     * The bare result is 0 since computeBareSize counts nothing; the boxed result comes from the
     * base boxed codec.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLSendMessageActionTyping{" + hashCode() + "}[#a5b1b630]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionTyping> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Accessing BareCodec.instance forces BareCodec to initialize first, so the superclass
            // gets a non-null bare codec.
            super(-1515080144, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionTyping)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionTyping)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Consumes nothing from the reader; with no fields, decoding only constructs.
         */
        public TLSendMessageActionTyping read(Reader r) {
            return new TLSendMessageActionTyping();
        }

        public void writeBare(Writer s, TLSendMessageActionTyping value) {
            // Asks for room equal to computeBareSize's result, 0; nothing is written here.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionTyping value) {
            // Remains 0 because no fields are counted; widened from byte to int on return.
            byte size = 0;
            return size;
        }
    }
}
