/*
 * Carries a contact id with a new first and last name, and the reply is TPLVoidz. The wire layout
 * is fixed as an int32 id, then the first name, then the last name, and read, encode and measure
 * all follow that order. Both names are strings, so reordering them in one method but not the
 * others would silently exchange first and last names without any decode error. Boxed output goes
 * through BoxedCodec with the constant 869005657.
 */
package com.cyroro.im.java.tl.api.requests.contacts;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * Saves contact changes to server
 *
 */
public final class TLEditContact extends TLTypeCommon implements TLOrganizationRequest, TLCall<TPLVoidz> {

    /**
     * Codec for the TPLVoidz result declared via TLCall, used to decode the reply.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;

    /**
     * The three fields form the whole body, in this order on the wire.
     */
    private Integer contactId;
    private String firstName;
    private String lastName;

    /**
     * TLEditContact empty constructor
     */
    public TLEditContact() {
    }

    /**
     * TLEditContact constructor
     *
     * @param contactId contact id to save changes
     * @param firstName first name to save
     * @param lastName last name to save
     */
    public TLEditContact(Integer contactId, String firstName, String lastName) {
        this.contactId = contactId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public final int bareSize() {
        // Same value that BoxedCodec passes to its superclass; toString renders it in hex.
        return 869005657;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed flag picks BoxedCodec, which wraps BareCodec; the bare path writes only the
        // three fields.
        if (boxed) BoxedCodec.instance.encode(writer, this);
        else BareCodec.instance.encode(writer, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.size(this);
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditContact> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(869005657, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object)  {
            return measure((TLEditContact) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            encode(writer, (TLEditContact) object);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLEditContact read(Reader reader) {
            
            // Java evaluates constructor arguments left to right, so these reads consume the
            // stream in wire order: the id, then the first name, then the last name.
            return new TLEditContact(
                Int32Codec.INSTANCE.readInt32(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader)
            );
        }

        public void encode(Writer writer, TLEditContact object) {
            // Capacity is reserved from measure, so any field added to encode must also be added
            // to measure.
            ensureCapacity(writer, measure(object));
            // The write order here must mirror the read order above: id, first name, last name.
            Int32Codec.INSTANCE.encode(writer, object.contactId);
            StringCodec.instance.writeString(writer, object.firstName);
            StringCodec.instance.writeString(writer, object.lastName);
        }

        public int measure(TLEditContact object) {
            int size = 0;
            // Total body size is the id's int32 size plus the encoded size of each name string,
            // added field by field.
            size += Int32Codec.INSTANCE.size(object.contactId);
            size += StringCodec.instance.stringSize(object.firstName);
            size += StringCodec.instance.stringSize(object.lastName);
            return size;
        }
    }

    @Override
    public String toString() {
        // Names are formatted through Formatters, while the id is printed with its own toString.
        return "TLEditContact{" + hashCode() + "}[#" + Integer.toHexString(bareSize()) + "](" +
        "id: " + contactId.toString() + ", " +
        "firstName: " + Formatters.formatString(firstName) + ", " +
        "lastName: " + Formatters.formatString(lastName) + ")";
    }
}
