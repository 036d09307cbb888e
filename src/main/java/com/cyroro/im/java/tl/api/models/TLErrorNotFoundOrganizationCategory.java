/*
 * Handles the organization-category variant of the not-found error, a type without fields. write
 * and size choose between the boxed form, where the BoxedCodec base places the constructor ID
 * ahead of the body, and the bare form, which is only the body. BareCodec decodes by building a
 * new object without touching the reader, and it reports a body size of 0.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLErrorNotFoundOrganizationCategory extends TLErrorNotFound {

    @Override
    public final int bareSize() {
        // This constant doubles as the BoxedCodec ID below; if one is changed, the other must
        // change with it.
        return -85388698;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // The boxed flag decides whether the identifier is written; the body itself is empty
        // either way.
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
        return "TLErrorNotFoundOrganizationCategory{" +
                hashCode() + "}" +
                "[#fae91266]";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * No input is consumed here, so the reader's position after the identifier is unchanged.
         */
        public TLErrorNotFoundOrganizationCategory decodeBody(Reader r) {
            return new TLErrorNotFoundOrganizationCategory();
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundOrganizationCategory) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundOrganizationCategory v) {
            // Capacity is requested for the computed body length, which is always 0 for this
            // field-less type.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundOrganizationCategory) v);
        }

        public int computeBodySize(TLErrorNotFoundOrganizationCategory v) {
            int len = 0;
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundOrganizationCategory> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-85388698, BareCodec.instance);
        }
    }
}
