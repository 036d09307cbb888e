/*
 * Holds one bad-request error with no payload fields. Serialization is split between a bare codec,
 * which reads and writes nothing, and a boxed codec configured with 0x10cc0a08 and that bare
 * codec. The instance methods write and size only choose one of the two by the boxed flag.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestUploadNotInitialized extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0x10cc0a08;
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
        // Prints the class name, this object's hashCode and the same hex constant that the boxed
        // codec is built with.
        return "TLErrorBadRequestUploadNotInitialized{" + this.hashCode() + "}[#10cc0a08]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestUploadNotInitialized read(Reader reader) {
            TLErrorBadRequestUploadNotInitialized result = new TLErrorBadRequestUploadNotInitialized();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        /**
         * Zero is returned without touching the argument, because the type has no fields to
         * measure.
         */
        public int getSize(TLErrorBadRequestUploadNotInitialized error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            return getSize((TLErrorBadRequestUploadNotInitialized) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestUploadNotInitialized error) {
            // ensureCapacity is asked for getSize's result, which is 0, and nothing is written
            // after it.
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestUploadNotInitialized) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestUploadNotInitialized> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x10cc0a08, BareCodec.instance);
        }
    }
}
