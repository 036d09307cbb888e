/*
 * Models the invitation variant of the not-found error, a type with no fields, and pairs it with a
 * bare codec and a boxed codec. The instance methods write and size pick the boxed path, where the
 * ID given to the BoxedCodec base precedes the body, or the bare path, where only the empty body
 * is handled. Decoding consumes no input and returns a fresh object each time.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundInvitation extends TLErrorNotFound {

    @Override
    public final int bareSize() {
        // Returns the constant that also keys BoxedCodec below, so the two must stay equal.
        return 1669378492;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // Only the boxed branch emits an identifier; the bare branch emits an empty body.
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeBody(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeBodySize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorNotFoundInvitation{" +
                hashCode() + "}" +
                "[#6380b1bc]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * The reader is left untouched because the body has no fields to read.
         */
        public TLErrorNotFoundInvitation decodeBody(Reader r) {
            return new TLErrorNotFoundInvitation();
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundInvitation) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundInvitation v) {
            // Sizing happens before capacity is requested, which keeps the order used by the types
            // with fields; for this type len stays 0.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundInvitation) v);
        }

        public int computeBodySize(TLErrorNotFoundInvitation v) {
            int len = 0;
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundInvitation> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1669378492, BareCodec.instance);
        }
    }
}
