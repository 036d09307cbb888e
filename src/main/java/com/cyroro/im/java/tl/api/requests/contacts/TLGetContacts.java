/*
 * Builds the contact-list request around one hash string, and its reply type is TLContacts. The
 * body is only that string, so read, encode and measure each make a single StringCodec call. write
 * and size choose between BoxedCodec, built from -548196781 and BareCodec, and BareCodec itself.
 * toString shows the hash through Formatters.
 */
package com.cyroro.im.java.tl.api.requests.contacts;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.contacts.TLContacts;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Returns list of user's contacts
 *
 */
public final class TLGetContacts extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLContacts> {

    /**
     * Codec for the TLContacts result named in TLCall, used for the reply.
     */
    public static final TLContacts.BoxedCodec responseCodec = TLContacts.BoxedCodec.instance;

    /**
     * Sole body field, stored by the constructor or filled by read.
     */
    private String hash;

    /**
     * TLGetContacts empty constructor
     */
    public TLGetContacts() {
    }

    /**
     * TLGetContacts constructor
     *
     * @param hash for contact list
     */
    public TLGetContacts(String hash) {
        this.hash = hash;
    }

    @Override
    public final int bareSize() {
        // The same constant handed to BoxedCodec; toString prints it in hex.
        return -548196781;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed writing goes through BoxedCodec over BareCodec; bare writing emits just the hash
        // string.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetContacts> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-548196781, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLGetContacts) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            encode(writer, (TLGetContacts) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLGetContacts read(Reader reader) {
            
            // A single string read rebuilds the whole request.
            return new TLGetContacts(StringCodec.instance.readString(reader));
        }

        public void encode(Writer writer, TLGetContacts object) {
            // Capacity is requested for the measured size before the string is written, so measure
            // and encode must list the same field.
            ensureCapacity(writer, measure(object));
            StringCodec.instance.writeString(writer, object.hash);
        }

        public int measure(TLGetContacts object) {
            int size = 0;
            // The size is whatever StringCodec reports for the encoded hash, taken from the same
            // codec that writes it.
            size += StringCodec.instance.stringSize(object.hash);
            return size;
        }
    }

    @Override
    public String toString() {
        // The hash is rendered with Formatters.formatString.
        return "TLGetContacts{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "](" +
        "hash: " + Formatters.formatString(hash) + ")";
    }
}
