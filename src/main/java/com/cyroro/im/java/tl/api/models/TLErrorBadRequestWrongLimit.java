/*
 * Describes a payload-free bad-request error and its serialization. The BareCodec maps it to an
 * empty body, with read allocating a new object and getSize giving 0, while the BoxedCodec is
 * built from 0xe86a8285 and the bare codec. The model's write and size delegate to one of these by
 * the boxed argument.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestWrongLimit extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0xe86a8285;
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
        // Bare size is 0 from getSize; the boxed size is whatever the boxed codec's inherited size
        // returns for this object.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.getSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestWrongLimit{" + this.hashCode() + "}[#e86a8285]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestWrongLimit read(Reader reader) {
            // The reader is never read from; every call returns a distinct new object.
            TLErrorBadRequestWrongLimit result = new TLErrorBadRequestWrongLimit();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public int getSize(TLErrorBadRequestWrongLimit error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            // Any object of another type throws ClassCastException at the cast.
            return getSize((TLErrorBadRequestWrongLimit) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestWrongLimit error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestWrongLimit) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestWrongLimit> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // The constant matches the one shown in toString.
            super(0xe86a8285, BareCodec.instance);
        }
    }
}
