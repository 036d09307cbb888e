/*
 * Holds a list of integer contact ids and serializes it as one integer vector through
 * GenericCodec; the reply type is TPLVoidz. read, encode and measure all use the same
 * GenericCodec.intVector, so the bytes encode produces are the bytes read expects. With boxing on,
 * BoxedCodec, built from the constant -306590195 and the bare codec, handles the output. toString
 * lists the ids through Formatters.
 */
package com.cyroro.im.java.tl.api.requests.contacts;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

/**
 * Deletes contacts from contact list
 *
 */
public final class TLDeleteContacts extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz result declared through TLCall, used for the reply.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    /**
     * The only serialized field; the constructor stores the list reference it is given, and read
     * fills it from the decoded vector.
     */
    private List<Integer> contactIds;

    /**
     * TLDeleteContacts empty constructor
     */
    public TLDeleteContacts() {
    }

    /**
     * TLDeleteContacts constructor
     *
     * @param contactIds id of contacts to delete
     */
    public TLDeleteContacts(List<Integer> contactIds) {
        this.contactIds = contactIds;
    }

    @Override
    public final int bareSize() {
        // Matches the constant passed to BoxedCodec; toString prints it in hex.
        return -306590195;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed writes go through BoxedCodec around BareCodec; bare writes emit just the id
        // vector.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDeleteContacts> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(-306590195, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLDeleteContacts) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            encode(writer, (TLDeleteContacts) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDeleteContacts read(Reader reader) {
            
            // Decodes the whole vector in one call, so the reader ends up positioned after the
            // last id.
            return new TLDeleteContacts(
                GenericCodec.intVector.decode(reader)
            );
        }

        public void encode(Writer writer, TLDeleteContacts object) throws EncodingException {
            // Capacity comes from measure, so measure and encode must always cover the same
            // fields; both use intVector here.
            ensureCapacity(writer, measure(object));
            GenericCodec.intVector.encode(writer, object.contactIds);
        }

        public int measure(TLDeleteContacts object) {
            int size = 0;
            // The vector codec reports the size of the full encoded list, whatever it adds around
            // the ids themselves.
            size += GenericCodec.intVector.size(object.contactIds);
            return size;
        }
    }

    @Override
    public String toString() {
        // The list appears under the label "id" and is formatted by Formatters.formatVector.
        return "TLDeleteContacts{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "](" +
        "id: " + Formatters.formatVector(contactIds) + ")";
    }
}
