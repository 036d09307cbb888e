/*
 * Describes a bad-request error that has no fields. The BareCodec turns it into and out of an
 * empty body, with read just allocating a new object and getSize returning 0. The BoxedCodec pairs
 * that bare codec with 0xa044c5e1, and write and size on the model route to one or the other by
 * the boxed argument.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestUsernameInvalid extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0xa044c5e1;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Only the boxed branch involves the constant; the bare branch writes the empty body.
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
        return "TLErrorBadRequestUsernameInvalid{" + this.hashCode() + "}[#a044c5e1]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestUsernameInvalid read(Reader reader) {
            TLErrorBadRequestUsernameInvalid result = new TLErrorBadRequestUsernameInvalid();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            // decode is the untyped entry point the base codec calls; it forwards to read, which
            // returns a new instance per call instead of a shared one.
            return read(reader);
        }

        public int getSize(TLErrorBadRequestUsernameInvalid error) {
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            // The cast rejects objects of other types with ClassCastException.
            return getSize((TLErrorBadRequestUsernameInvalid) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestUsernameInvalid error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestUsernameInvalid) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestUsernameInvalid> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xa044c5e1, BareCodec.instance);
        }
    }
}
