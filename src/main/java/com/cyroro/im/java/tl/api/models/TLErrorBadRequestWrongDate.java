/*
 * Handles one bad-request error that has no payload. Writing and sizing split on the boxed flag:
 * the BareCodec produces an empty body and a size of 0, and the BoxedCodec, built from 0x94063af9
 * and that bare codec, handles the boxed form. Decoding through BareCodec only creates an
 * instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWrongDate extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0x94063af9;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.write(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.getSize(this);
    }

    @Override
    public String toString() {
        // The text joins the class name, hashCode and the same constant the boxed codec receives.
        return "TLErrorBadRequestWrongDate{" + this.hashCode() + "}[#94063af9]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestWrongDate read(Reader reader) {
            TLErrorBadRequestWrongDate result = new TLErrorBadRequestWrongDate();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            // Forwards to the typed read so the untyped and typed entry points behave the same.
            return read(reader);
        }

        public int getSize(TLErrorBadRequestWrongDate error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            // A null argument passes the cast and yields 0.
            return getSize((TLErrorBadRequestWrongDate) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestWrongDate error) {
            // ensureCapacity receives 0 from getSize, and nothing is written after it.
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestWrongDate) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWrongDate> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x94063af9, BareCodec.instance);
        }
    }
}
