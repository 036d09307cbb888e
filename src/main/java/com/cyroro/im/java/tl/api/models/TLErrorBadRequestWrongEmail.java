/*
 * Defines a bad-request error type with no fields, serialized by two nested singleton codecs. The
 * BareCodec reads nothing, reports size 0 and writes no content, while the BoxedCodec combines
 * 0xb88dc5b6 with that bare codec. write and size on the model select the codec from the boxed
 * flag, and the bare codec's Object overrides cast and forward to its typed methods.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWrongEmail extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0xb88dc5b6;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // Boxed output relies on the boxed codec's inherited encode.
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
        return "TLErrorBadRequestWrongEmail{" + this.hashCode() + "}[#b88dc5b6]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestWrongEmail read(Reader reader) {
            TLErrorBadRequestWrongEmail result = new TLErrorBadRequestWrongEmail();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public int getSize(TLErrorBadRequestWrongEmail error) {
            // 0 is returned for every input, since nothing is measured.
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            return getSize((TLErrorBadRequestWrongEmail) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestWrongEmail error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestWrongEmail) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWrongEmail> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.instance is set by BareCodec's class initialization, which runs on this
            // first access, so it is not null here.
            super(0xb88dc5b6, BareCodec.instance);
        }
    }
}
