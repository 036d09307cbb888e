/*
 * Represents the file-migrate variant of the "see other" error, which carries one string address.
 * TLErrorSeeOther's discriminated codec maps this type's constructor ID to BareCodec, so the
 * parent type decodes a value by reading the ID and then the body here. For direct use, write and
 * size pick BoxedCodec, whose base writes the same ID before the body, or BareCodec alone. The
 * body is a single StringCodec string, so readString, stringSize and writeString must stay in
 * step.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLErrorSeeOtherFileMigrate extends TLErrorSeeOther {

    /**
     * The only field; it is set by the constructor or by decoding and read directly by the codecs.
     */
    private String address;

    public TLErrorSeeOtherFileMigrate() {
    }

    public TLErrorSeeOtherFileMigrate(String address) {

        this.address = address;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor ID, the same value registered for this type in TLErrorSeeOther's
        // map and given to BoxedCodec.
        return 994743288;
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
        return "TLErrorSeeOtherFileMigrate{" +
                hashCode() + "}" +
                "[#3b4a93f8](" +
                "address: " + Formatters.formatString(address) +
                ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public Object decode(Reader r) {
            return decodeBody(r);
        }

        /**
         * Reads the address as one string in StringCodec's format; the constructor ID has already
         * been consumed by the boxed or discriminated codec.
         */
        public TLErrorSeeOtherFileMigrate decodeBody(Reader r) {
            return new TLErrorSeeOtherFileMigrate(
                    StringCodec.instance.readString(r));
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorSeeOtherFileMigrate) src);
        }

        public void writeBody(Writer w, TLErrorSeeOtherFileMigrate v) {
            // Capacity is reserved for the string's encoded size before writeString runs, so the
            // two must agree.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
            StringCodec.instance.writeString(w, v.address);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorSeeOtherFileMigrate) v);
        }

        public int computeBodySize(TLErrorSeeOtherFileMigrate v) {
            int len = 0;
            // The body length is the encoded size of the address alone, because there are no other
            // fields.
            len += StringCodec.instance.stringSize(v.address);
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorSeeOtherFileMigrate> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(994743288, BareCodec.instance);
        }
    }
}
