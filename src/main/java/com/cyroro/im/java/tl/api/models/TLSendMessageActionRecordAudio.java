/*
 * Represents the record-audio variant of a send-message action, with no fields. Writing and sizing
 * are routed to nested singleton codecs: BareCodec for the bare form, and BoxedCodec, constructed
 * from the constant bareSize returns, for the boxed form. The parent
 * TLSendMessageAction.BoxedCodec maps that constant to this BareCodec. Decoding builds a fresh
 * instance without reading input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionRecordAudio extends TLSendMessageAction {
    /**
     * Returns the constructor constant; BoxedCodec's constructor and the parent's codec map use
     * the same number, so all three must change together.
     */
    @Override
    public final int bareSize() {
        return 843809408;
    }

    /**
     * The boxed flag selects the codec; the bare branch calls the typed writeBare and avoids the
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
     * The bare size is 0 because computeBareSize adds nothing; the boxed size comes from the base
     * boxed codec.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLSendMessageActionRecordAudio{" + hashCode() + "}[#324b8280]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionRecordAudio> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Touching BareCodec.instance runs BareCodec's static initializer first, so the
            // superclass receives a non-null bare codec.
            super(843809408, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionRecordAudio)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionRecordAudio)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * Nothing is read from the reader; with no fields, decoding is just construction.
         */
        public TLSendMessageActionRecordAudio read(Reader r) {
            return new TLSendMessageActionRecordAudio();
        }

        public void writeBare(Writer s, TLSendMessageActionRecordAudio value) {
            // Asks for room equal to computeBareSize's result, which is 0, and emits no bytes.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionRecordAudio value) {
            // Remains 0 because no fields exist; widened from byte to int on return.
            byte size = 0;
            return size;
        }
    }
}
