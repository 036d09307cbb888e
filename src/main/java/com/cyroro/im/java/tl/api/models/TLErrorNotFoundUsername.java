/*
 * Models the not-found error for a username and carries that name as a single string. BareCodec
 * moves the string with StringCodec: readString when decoding, and stringSize followed by
 * writeString when encoding. write and size select either the boxed form, where the BoxedCodec
 * base puts this type's ID before the body, or the bare body alone. The encode and decode steps
 * handle the one field in the same order, so a written value reads back to an equal username.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLErrorNotFoundUsername extends TLErrorNotFound {

    /**
     * The only field, filled by the constructor or by decodeBody.
     */
    private String username;

    public TLErrorNotFoundUsername() {
    }

    public TLErrorNotFoundUsername(String username) {

        this.username = username;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor ID, the same constant passed to BoxedCodec, rather than a size.
        return 1986168196;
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
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.computeBodySize(this);
        }
    }

    @Override
    public String toString() {
        // The username is passed through Formatters.formatString rather than appended as is.
        return "TLErrorNotFoundUsername{" +
                hashCode() + "}" +
                "[#76628584](" +
                "username: " + Formatters.formatString(username) +
                ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * The body is exactly one string in StringCodec's format, so decoding is a single
         * readString.
         */
        public TLErrorNotFoundUsername decodeBody(Reader r) {
            return new TLErrorNotFoundUsername(
                    StringCodec.instance.readString(r));
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorNotFoundUsername) src);
        }

        public void writeBody(Writer w, TLErrorNotFoundUsername v) {
            // The size comes from StringCodec.stringSize, so the space requested is what
            // writeString will emit.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
            StringCodec.instance.writeString(w, v.username);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorNotFoundUsername) v);
        }

        public int computeBodySize(TLErrorNotFoundUsername v) {
            int len = 0;
            // The body length depends only on the username's encoded size; no fixed bytes are
            // added here.
            len += StringCodec.instance.stringSize(v.username);
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorNotFoundUsername> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1986168196, BareCodec.instance);
        }
    }
}
