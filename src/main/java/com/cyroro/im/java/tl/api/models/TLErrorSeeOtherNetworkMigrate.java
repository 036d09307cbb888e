/*
 * Handles the network-migrate variant of the "see other" error, whose body is a single address
 * string. TLErrorSeeOther's discriminated codec finds BareCodec by this type's constructor ID, and
 * the same ID is given to this file's BoxedCodec for direct boxed encoding. write and size switch
 * between that boxed path and the bare body. Decoding reads the string with StringCodec; encoding
 * sizes it with stringSize and then writes it, in the same order used for every field.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLErrorSeeOtherNetworkMigrate extends TLErrorSeeOther {

    /**
     * Holds the address taken from the constructor or decoded from the body; the codecs access it
     * directly.
     */
    private String address;

    public TLErrorSeeOtherNetworkMigrate() {
    }

    public TLErrorSeeOtherNetworkMigrate(String address) {

        this.address = address;
    }

    @Override
    public final int bareSize() {
        // Returns the constructor ID shared with the TLErrorSeeOther map entry and with
        // BoxedCodec, not a length.
        return 986005252;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        // The boxed path places the identifier before the address; the bare path writes the
        // address string alone.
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
        return "TLErrorSeeOtherNetworkMigrate{" +
                hashCode() + "}" +
                "[#3ac53f04](" +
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
         * The body is exactly one string, so decoding is a single readString once the identifier
         * has been read elsewhere.
         */
        public TLErrorSeeOtherNetworkMigrate decodeBody(Reader r) {
            return new TLErrorSeeOtherNetworkMigrate(
                    StringCodec.instance.readString(r));
        }

        @Override
        public void encode(Writer w, Object src) {
            writeBody(w, (TLErrorSeeOtherNetworkMigrate) src);
        }

        public void writeBody(Writer w, TLErrorSeeOtherNetworkMigrate v) {
            // The length is taken from stringSize first, so the room reserved matches the bytes
            // writeString emits next.
            int len = computeBodySize(v);
            ensureCapacity(w, len);
            StringCodec.instance.writeString(w, v.address);
        }

        @Override
        public int size(Object v) {
            return computeBodySize((TLErrorSeeOtherNetworkMigrate) v);
        }

        public int computeBodySize(TLErrorSeeOtherNetworkMigrate v) {
            int len = 0;
            // The only contribution is the address's encoded size, so an empty address still gives
            // StringCodec's minimum size.
            len += StringCodec.instance.stringSize(v.address);
            return len;
        }

    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLErrorSeeOtherNetworkMigrate> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(986005252, BareCodec.instance);
        }
    }
}
