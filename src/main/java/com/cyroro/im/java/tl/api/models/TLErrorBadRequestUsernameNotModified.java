/*
 * Encodes and decodes one payload-free bad-request error. Its methods write and size pick, by the
 * boxed flag, between a BoxedCodec set up with 0xb79bb25e and the BareCodec. BareCodec's typed
 * read, getSize and write stand behind the Object overrides decode, size and encode.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestUsernameNotModified extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0xb79bb25e;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The inherited encode of the boxed codec handles this case; the bare codec is reached
            // directly only when boxed is false.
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
        return "TLErrorBadRequestUsernameNotModified{" + this.hashCode() + "}[#b79bb25e]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestUsernameNotModified read(Reader reader) {
            // A fresh instance is built on every read and the reader is not touched.
            TLErrorBadRequestUsernameNotModified result = new TLErrorBadRequestUsernameNotModified();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public int getSize(TLErrorBadRequestUsernameNotModified error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            // A null argument gives 0, since getSize never uses its argument.
            return getSize((TLErrorBadRequestUsernameNotModified) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestUsernameNotModified error) {
            // Reserves room for getSize's 0 bytes and writes nothing, as there are no fields.
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestUsernameNotModified) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestUsernameNotModified> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xb79bb25e, BareCodec.instance);
        }
    }
}
