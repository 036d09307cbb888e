/*
 * Defines a field-less bad-request error whose bare form is zero bytes long. Encoding and sizing
 * dispatch on the boxed flag to one of two nested singleton codecs: BareCodec handles the empty
 * body, and BoxedCodec wraps it together with the constant 0x4a98cfb2. The Object-based overrides
 * in BareCodec cast and forward to the typed methods, so both paths share one implementation.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestUploadAlreadyInitialized extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0x4a98cfb2;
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
        // The boxed size comes from the boxed codec's inherited logic; the bare branch calls
        // getSize directly and so yields 0.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.getSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestUploadAlreadyInitialized{" + this.hashCode() + "}[#4a98cfb2]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestUploadAlreadyInitialized read(Reader reader) {
            TLErrorBadRequestUploadAlreadyInitialized result = new TLErrorBadRequestUploadAlreadyInitialized();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public int getSize(TLErrorBadRequestUploadAlreadyInitialized error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            // The cast throws ClassCastException for an object of any other type; null passes the
            // cast and gives 0.
            return getSize((TLErrorBadRequestUploadAlreadyInitialized) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestUploadAlreadyInitialized error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestUploadAlreadyInitialized) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestUploadAlreadyInitialized> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.instance here triggers BareCodec's class initialization first, so
            // the bare codec is not null when this singleton is built.
            super(0x4a98cfb2, BareCodec.instance);
        }
    }
}
