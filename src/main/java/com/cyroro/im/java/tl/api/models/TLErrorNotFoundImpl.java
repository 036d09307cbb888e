/*
 * Represents a not-found error that carries no fields, and provides the two codecs that move it to
 * and from the wire. write and size hand off either to BoxedCodec, which is built with the type's
 * constructor ID and delegates the body to BareCodec, or to BareCodec alone. Because the body is
 * empty, decoding only creates a new instance and the bare size is always 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundImpl extends TLErrorNotFound {

    @Override
    public final int bareSize() {
        // Returns the same constant that BoxedCodec passes to its base as the constructor ID, not
        // the body length that computeBodySize reports.
        return -1559799717;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // The boxed form is the ID followed by the body; the unboxed form is the body alone, which
        // here adds no bytes.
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
        return "TLErrorNotFoundImpl{" +
                hashCode() + "}" +
                "[#a307585b]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * Reads nothing from r, because the type has no fields; whatever ID came first was already
         * consumed by the caller.
         */
        public TLErrorNotFoundImpl decodeBody(Reader r) {
            return new TLErrorNotFoundImpl();
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundImpl) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundImpl v) {
            // The length is computed before any field is written so the writer can reserve room;
            // here it is 0, so no field bytes follow.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundImpl) v);
        }

        public int computeBodySize(TLErrorNotFoundImpl v) {
            int len = 0;
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundImpl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1559799717, BareCodec.instance);
        }
    }
}
