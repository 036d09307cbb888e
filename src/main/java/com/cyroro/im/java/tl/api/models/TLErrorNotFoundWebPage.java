/*
 * Encodes and decodes the web-page variant of the not-found error, which holds no data. write and
 * size forward either to BoxedCodec, where the constructor ID is written ahead of the body by the
 * base class, or to BareCodec, which handles only the empty body. Decoding builds a new object
 * without reading anything, and the bare size is 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundWebPage extends TLErrorNotFound {

    @Override
    public final int bareSize() {
        // Returns the constant that must stay equal to the ID given to BoxedCodec below.
        return 1524889083;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // Choosing boxed adds the identifier; choosing bare writes nothing, as the body is empty.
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
        return "TLErrorNotFoundWebPage{" +
                hashCode() + "}" +
                "[#5ae3f5fb]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * Nothing is read, since no fields follow the identifier.
         */
        public TLErrorNotFoundWebPage decodeBody(Reader r) {
            return new TLErrorNotFoundWebPage();
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundWebPage) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundWebPage v) {
            // The body length is 0, so capacity is requested for no bytes before returning.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundWebPage) v);
        }

        public int computeBodySize(TLErrorNotFoundWebPage v) {
            int len = 0;
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundWebPage> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1524889083, BareCodec.instance);
        }
    }
}
