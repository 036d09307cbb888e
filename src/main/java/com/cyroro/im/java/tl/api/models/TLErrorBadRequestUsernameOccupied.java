/*
 * Models a bad-request error with no fields, so the bare codec neither consumes nor produces any
 * data. write and size choose by their boxed flag between that BareCodec and a BoxedCodec created
 * with 0x63420a93 and the bare codec. BareCodec's Object overrides cast to this type and defer to
 * its typed methods.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorBadRequestUsernameOccupied extends TLErrorBadRequest {

    @Override
    public final int bareSize() {
        return 0x63420a93;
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
        // For the bare case getSize is called directly and gives 0; the boxed case defers to the
        // boxed codec.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.getSize(this);
    }

    @Override
    public String toString() {
        return "TLErrorBadRequestUsernameOccupied{" + this.hashCode() + "}[#63420a93]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public TLErrorBadRequestUsernameOccupied read(Reader reader) {
            TLErrorBadRequestUsernameOccupied result = new TLErrorBadRequestUsernameOccupied();
            return result;
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public int getSize(TLErrorBadRequestUsernameOccupied error) {
            // preSize starts and stays 0 because no fields add to it.
            int preSize = 0;
            return preSize;
        }

        @Override
        public int size(Object __obj) {
            return getSize((TLErrorBadRequestUsernameOccupied) __obj);
        }

        public void write(Writer writer, TLErrorBadRequestUsernameOccupied error) {
            ensureCapacity(writer, getSize(error));
        }

        @Override
        public void encode(Writer writer, Object __obj) {
            write(writer, (TLErrorBadRequestUsernameOccupied) __obj);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorBadRequestUsernameOccupied> {

        /**
         * Built once when BoxedCodec is initialized; its constructor reads BareCodec.instance,
         * which Java initializes on that first access.
         */
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x63420a93, BareCodec.instance);
        }
    }
}
