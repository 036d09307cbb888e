/*
 * Carries the organization-type variant of the not-found error, which has no fields, together with
 * its two codecs. The BoxedCodec base receives the constructor ID and the shared BareCodec, so
 * boxed output is the ID followed by the empty body. write and size just pick one of the two
 * paths, and decoding always yields a fresh instance.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundOrganizationType extends TLErrorNotFound {

    @Override
    public final int bareSize() {
        // Returns the constructor ID, the same value passed to BoxedCodec's super constructor.
        return -1791701808;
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
        // A boxed size adds the identifier that the base codec accounts for; the unboxed size is
        // the empty body, 0.
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeBodySize(this);
        }
    }

    @Override
    public String toString() {
        return "TLErrorNotFoundOrganizationType{" +
                hashCode() + "}" +
                "[#9534ccd0]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * Returns a new object without reading from r, because the body is empty.
         */
        public TLErrorNotFoundOrganizationType decodeBody(Reader r) {
            return new TLErrorNotFoundOrganizationType();
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundOrganizationType) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundOrganizationType v) {
            // The body length, 0 here, is computed before the writer is asked for room.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundOrganizationType) v);
        }

        public int computeBodySize(TLErrorNotFoundOrganizationType v) {
            int len = 0;
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundOrganizationType> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1791701808, BareCodec.instance);
        }
    }
}
