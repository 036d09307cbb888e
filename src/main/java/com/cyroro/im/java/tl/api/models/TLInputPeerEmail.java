/*
 * Represents a peer identified by a string held in userId, with its TL encoding. The instance
 * methods write and size choose between two codecs. The nested BoxedCodec is built from the
 * constant -1631234268 and the BareCodec. The BareCodec alone has a body of just that string,
 * written and read through StringCodec. toString passes the string through Formatters.formatString
 * rather than calling toString on it.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * A peer in the form of an email address
 *
 * @see TLInputPeer
 * @see TLInputPeerUser
 * @see TLInputPeerChat
 */
public final class TLInputPeerEmail extends TLInputPeer {
    /**
     * Holds a String despite its name, sized by StringCodec.stringSize and written with
     * writeString.
     */
    private String userId;

    public TLInputPeerEmail() {
    }

    public TLInputPeerEmail(final String userId) {
        this.userId = userId;
    }

    @Override
    public final int bareSize() {
        // Matches the id handed to BoxedCodec below, so the boxed and bare paths agree on the
        // constructor constant.
        return -1631234268;
    }

    @Override
    public final void write(final Writer w, final boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(w, this);
        } else {
            BareCodec.instance.write(w, this);
        }
    }

    @Override
    public final int size(final boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLInputPeerEmail" + "{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "]" + "(userId: " + Formatters.formatString(userId) + ")";
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLInputPeerEmail.BareCodec instance = new TLInputPeerEmail.BareCodec();

        @Override
        public int size(final Object o) {
            return computeSize((TLInputPeerEmail) o);
        }

        @Override
        public void encode(final Writer w, final Object o) {
            write(w, (TLInputPeerEmail) o);
        }

        @Override
        public Object decode(final Reader r) {
            return read(r);
        }

        public TLInputPeerEmail read(final Reader r) {
            // Reads exactly one string, because the body has no other field.
            return new TLInputPeerEmail(StringCodec.instance.readString(r));
        }

        public void write(final Writer w, final TLInputPeerEmail o) {
            // Capacity for the whole string body is checked once, before writeString runs.
            ensureCapacity(w, computeSize(o));
            StringCodec.instance.writeString(w, o.userId);
        }

        public int computeSize(final TLInputPeerEmail o) {
            return StringCodec.instance.stringSize(o.userId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputPeerEmail> {
        public static final TLInputPeerEmail.BoxedCodec instance = new TLInputPeerEmail.BoxedCodec();

        public BoxedCodec() {
            super(-1631234268, BareCodec.instance);
        }
    }
}
