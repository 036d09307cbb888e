/*
 * Represents the upload-document variant of a send-message action and holds no fields. Writing and
 * sizing go through nested singleton codecs: BareCodec handles the bare form, and BoxedCodec
 * handles the boxed form using the constant bareSize returns. The parent
 * TLSendMessageAction.BoxedCodec maps that same constant to this BareCodec. Decoding builds a
 * fresh instance without consuming input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionUploadDocument extends TLSendMessageAction {
    /**
     * Returns the constructor constant; BoxedCodec's constructor and the parent's codec map both
     * use this number, so a change must reach all three.
     */
    @Override
    public final int bareSize() {
        return 1434942083;
    }

    /**
     * The boxed flag picks the codec; the bare branch goes straight to the typed writeBare,
     * avoiding the Object-typed encode.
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
        return "TLSendMessageActionUploadDocument{" + hashCode() + "}[#55877a83]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionUploadDocument> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance triggers BareCodec's class initialization first, so the
            // superclass receives a non-null bare codec.
            super(1434942083, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionUploadDocument)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionUploadDocument)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * The reader is left untouched; with no fields, decoding is just construction.
         */
        public TLSendMessageActionUploadDocument read(Reader r) {
            return new TLSendMessageActionUploadDocument();
        }

        public void writeBare(Writer s, TLSendMessageActionUploadDocument value) {
            // Asks for room equal to computeBareSize's result, which is 0, and emits no bytes.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionUploadDocument value) {
            // Remains 0 since there are no field sizes to add; widened from byte to int on return.
            byte size = 0;
            return size;
        }
    }
}
