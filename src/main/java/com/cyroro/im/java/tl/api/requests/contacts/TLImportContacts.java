/*
 * Sends a vector of TLInputContact entries together with a country code string, and the reply is
 * TLImportedContacts. The body is laid out as the contact vector first, then the country code, and
 * read, encode and measure all keep that order. The vector goes through
 * GenericCodec.inputContactVector and the string through StringCodec. Boxed output passes through
 * BoxedCodec, built from -1107784276 and BareCodec.
 */
package com.cyroro.im.java.tl.api.requests.contacts;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLInputContact;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.contacts.TLImportedContacts;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Imports contacts
 *
 */
public final class TLImportContacts extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLImportedContacts> {

    /**
     * Codec for the TLImportedContacts result named in TLCall; it is taken from an INSTANCE field.
     */
    public static final TLImportedContacts.BoxedCodec responseCodec = TLImportedContacts.BoxedCodec.INSTANCE;

    /**
     * The vector is serialized first and the country code second.
     */
    private List<TLInputContact> contacts;
    private String countryCode;

    /**
     * TLImportContacts empty constructor
     */
    public TLImportContacts() {
    }

    /**
     * TLImportContacts constructor
     *
     * @param contacts list of contacts to import
     * @param countryCode country code
     */
    public TLImportContacts(List<TLInputContact> contacts, String countryCode) {
        this.contacts = contacts;
        this.countryCode = countryCode;
    }

    @Override
    public final int bareSize() {
        // Same constant as the one given to BoxedCodec; toString shows it in hex.
        return -1107784276;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed writes use BoxedCodec on top of BareCodec; bare writes emit just the vector and
        // the string.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLImportContacts> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-1107784276, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLImportContacts) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            encode(writer, (TLImportContacts) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLImportContacts read(Reader reader) {
            
            // Constructor arguments are evaluated left to right, so the vector is decoded before
            // the country code, matching encode.
            return new TLImportContacts(
                GenericCodec.inputContactVector.decode(reader),
                StringCodec.instance.readString(reader)
            );
        }

        public void encode(Writer writer, TLImportContacts object) throws EncodingException {
            // Capacity is taken from measure, so measure must count every field that encode
            // writes: the vector and the string.
            ensureCapacity(writer, measure(object));
            // The vector must be written before the string, because read decodes them in that
            // order.
            GenericCodec.inputContactVector.encode(writer, object.contacts);
            StringCodec.instance.writeString(writer, object.countryCode);
        }

        public int measure(TLImportContacts object) {
            int size = 0;
            // The size adds the encoded vector's size to the country code's encoded size, each
            // reported by the codec that writes it.
            size += GenericCodec.inputContactVector.size(object.contacts);
            size += StringCodec.instance.stringSize(object.countryCode);
            return size;
        }
    }

    @Override
    public String toString() {
        // The contacts are formatted as a vector and the country code as a string.
        return "TLImportContacts{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "](" +
        "contacts: " + Formatters.formatVector(contacts) + ", " +
        "countryCode: " + Formatters.formatString(countryCode) + ")";
    }
}
