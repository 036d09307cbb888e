/*
 * Represents the upload-audio variant of a send-message action, with no fields. Instance methods
 * hand writing and sizing to nested singleton codecs: BareCodec handles the bare form, and
 * BoxedCodec, constructed from the constant bareSize returns, handles the boxed form. The parent
 * TLSendMessageAction.BoxedCodec registers this BareCodec under the same constant. Reading returns
 * a new instance without consuming input, and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionUploadAudio extends TLSendMessageAction {
    /**
     * Returns the constructor constant, which must equal both BoxedCodec's constructor argument
     * and this class's key in the parent's codec map.
     */
    @Override
    public final int bareSize() {
        return -1286527979;
    }

    /**
     * The boxed flag selects the codec; the bare branch calls the typed writeBare directly, so no
     * cast happens.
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
        return "TLSendMessageActionUploadAudio{" + hashCode() + "}[#b3512415]";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionUploadAudio> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Referencing BareCodec.instance runs BareCodec's static initializer first, so the
            // bare codec passed up is not null.
            super(-1286527979, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return this.computeBareSize((TLSendMessageActionUploadAudio)value);
        }

        @Override
        public void encode(Writer s, Object value) {
            this.writeBare(s, (TLSendMessageActionUploadAudio)value);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        /**
         * No input is read; a fieldless type is rebuilt by construction alone.
         */
        public TLSendMessageActionUploadAudio read(Reader r) {
            return new TLSendMessageActionUploadAudio();
        }

        public void writeBare(Writer s, TLSendMessageActionUploadAudio value) {
            // Requests capacity for computeBareSize's result, 0, and writes no bytes of its own.
            this.ensureCapacity(s, this.computeBareSize(value));
        }

        public int computeBareSize(TLSendMessageActionUploadAudio value) {
            // Stays 0 because there are no fields; the byte widens to int when returned.
            byte size = 0;
            return size;
        }
    }
}
