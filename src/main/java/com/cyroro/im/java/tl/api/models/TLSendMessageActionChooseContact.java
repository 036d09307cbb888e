/*
 * Represents the choose-contact variant of a send-message action, a type with no fields. Writing
 * and sizing go through nested singleton codecs: BareCodec handles the bare form, and BoxedCodec
 * handles the boxed form using the constant bareSize returns. The parent
 * TLSendMessageAction.BoxedCodec maps that same constant to this BareCodec. Reading produces a
 * fresh instance without consuming input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionChooseContact extends TLSendMessageAction {
    /**
     * Returns the constructor constant, which must equal both BoxedCodec's constructor argument
     * and this class's key in the parent's codec map.
     */
    @Override
    public final int bareSize() {
        return -20181588;
    }

    /**
     * The boxed flag selects the codec; the bare branch goes straight to the typed writeBare
     * without a cast.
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
     * The bare result is 0 because no fields are counted; the boxed result comes from the base
     * boxed codec's size.
     */
    @Override
    public final int size(boolean boxed) {
        return boxed?BoxedCodec.instance.size(this):BareCodec.instance.computeBareSize(this);
    }

    @Override
    public String toString() {
        return "TLSendMessageActionChooseContact{" + hashCode() + "}[#fecc0dac]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionChooseContact> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Referencing BareCodec.instance triggers BareCodec's class initialization beforehand,
            // so the superclass gets a non-null codec.
            super(-20181588, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionChooseContact)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionChooseContact)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * The reader is not touched; with no fields, decoding only constructs.
         */
        public TLSendMessageActionChooseContact read(Reader r) {
            return new TLSendMessageActionChooseContact();
        }

        public void writeBare(Writer s, TLSendMessageActionChooseContact value) {
            // Asks for room equal to computeBareSize's result, 0; no bytes are emitted here.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionChooseContact value) {
            // Remains 0 because no field sizes are added; widened from byte to int when returned.
            byte size = 0;
            return size;
        }
    }
}
