/*
 * Represents one bad-request error that carries no fields, so its bare form is empty and decoding
 * only creates a new instance. write(writer, boxed) and size(boxed) choose between the shared
 * BoxedCodec, built from the constant 0x02a33863 and the bare codec, and the BareCodec itself. The
 * typed read, getSize and write back the Object-taking overrides that the base codec framework
 * calls.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestUnsupportedInputMedia extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0x02a33863;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed output goes through the boxed codec's inherited encode, while the bare branch
        // calls the typed write, which only reserves room for zero bytes.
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
        return "TLErrorBadRequestUnsupportedInputMedia{" + this.hashCode() + "}[#02a33863]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        /**
         * Nothing is consumed from the reader because there are no fields, so its position is
         * unchanged when this returns.
         */
        public TLErrorBadRequestUnsupportedInputMedia read(Reader reader) {
            TLErrorBadRequestUnsupportedInputMedia result = new TLErrorBadRequestUnsupportedInputMedia();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Returns 0 for any argument, including null, since the value is never dereferenced.
         */
        public int getSize(TLErrorBadRequestUnsupportedInputMedia error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            return getSize((TLErrorBadRequestUnsupportedInputMedia) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestUnsupportedInputMedia error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestUnsupportedInputMedia) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestUnsupportedInputMedia> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x02a33863, BareCodec.instance);
        }
    }
}
