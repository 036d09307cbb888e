/*
 * Represents a field-less bad-request error. The BareCodec decodes it by allocating a new object
 * and encodes it as zero bytes, and the BoxedCodec wraps that bare codec with the constant
 * 0x639dc299. The model's write and size methods dispatch to one codec or the other depending on
 * the boxed argument.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWebrtcPayloadTooBig extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0x639dc299;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The boxed path is the only one that involves the constant; unboxed output goes
            // straight to the typed bare write.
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
        return "TLErrorBadRequestWebrtcPayloadTooBig{" + this.hashCode() + "}[#639dc299]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestWebrtcPayloadTooBig read(Reader reader) {
            // No bytes are taken from the reader, so any data after this point is left for the
            // caller.
            TLErrorBadRequestWebrtcPayloadTooBig result = new TLErrorBadRequestWebrtcPayloadTooBig();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public int getSize(TLErrorBadRequestWebrtcPayloadTooBig error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            return getSize((TLErrorBadRequestWebrtcPayloadTooBig) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestWebrtcPayloadTooBig error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            // Casting first means an object of another type fails with ClassCastException before
            // anything is reserved.
            write(writer, (TLErrorBadRequestWebrtcPayloadTooBig) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWebrtcPayloadTooBig> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x639dc299, BareCodec.instance);
        }
    }
}
