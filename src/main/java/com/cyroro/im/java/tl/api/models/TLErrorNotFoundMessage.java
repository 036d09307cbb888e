/*
 * Encodes and decodes the message variant of the not-found error, which has no payload. Callers go
 * through write and size, which route either to BoxedCodec, built with the constructor ID and the
 * shared BareCodec, or directly to BareCodec for the body alone. Both codecs are single static
 * instances holding no state, so they can be shared freely.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundMessage extends TLErrorNotFound {

    @Override
    public final int bareSize() {
        // Returns the ID constant that BoxedCodec also receives; the two values must match for
        // decoding to find this type.
        return 1079598740;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.writeBody(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Boxed size comes from the base BoxedCodec; the bare size is 0 because there are no
        // fields.
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeBodySize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorNotFoundMessage{" +
                hashCode() + "}" +
                "[#40595e94]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * Creates an empty instance without reading from r, since nothing follows the identifier.
         */
        public TLErrorNotFoundMessage decodeBody(Reader r) {
            return new TLErrorNotFoundMessage();
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundMessage) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundMessage v) {
            // The length is worked out first and handed to ensureCapacity; with no fields it is 0.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundMessage) v);
        }

        public int computeBodySize(TLErrorNotFoundMessage v) {
            int len = 0;
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundMessage> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1079598740, BareCodec.instance);
        }
    }
}
