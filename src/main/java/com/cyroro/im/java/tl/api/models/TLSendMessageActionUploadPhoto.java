/*
 * Models a send-message action with no fields, so its bare body is empty and only the boxed form
 * carries bytes. write and size pick the boxed or bare codec by the flag, and the boxed codec
 * wraps the bare one under 82378145, the same constant that bareSize returns.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSendMessageActionUploadPhoto extends TLSendMessageAction {
    @Override
    public final int bareSize() {
        // Must stay equal to the constant passed to BoxedCodec's super call below, since both
        // stand for this type.
        return 82378145;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // The bare branch always yields 0, because sizeOf returns 0 for any value.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendMessageActionUploadPhoto> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(82378145, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLSendMessageActionUploadPhoto.BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLSendMessageActionUploadPhoto) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            encode(writer, (TLSendMessageActionUploadPhoto) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        public TLSendMessageActionUploadPhoto decode(Reader reader) {
            // Reads no bytes from the reader, matching encode, which writes none.
            return new TLSendMessageActionUploadPhoto();
        }

        public void encode(Writer writer, TLSendMessageActionUploadPhoto value) {
            // sizeOf is 0, so this asks for zero capacity and nothing is written after it.
            ensureCapacity(writer, sizeOf(value));
        }

        public int sizeOf(TLSendMessageActionUploadPhoto value) {
            return 0;
        }
    }

    @Override
    public String toString() {
        return "TLSendMessageActionUploadPhoto{" + hashCode() + "}[#04e8fda1]";
    }

}
