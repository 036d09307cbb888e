/*
 * Holds a contact attached to a message (phone number, first name, last name and an integer user
 * id) and converts it to and from the binary stream. write and size choose between two nested
 * codecs: BoxedCodec, which is built around CONSTRUCTOR_ID and the bare codec, and BareCodec,
 * which handles only the four fields. The bare codec writes and reads the fields in one fixed
 * order: three strings, then an int32. computeSize must add up exactly those fields, so that the
 * capacity reserved before writing matches what serialize emits.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLMessageMediaContact extends TLMessageMedia {

    /**
     * Type tag handed to BoxedCodec below; the hex digits in toString repeat it, so the two must
     * change together.
     */
    private static final int CONSTRUCTOR_ID = 0xcc97682b;
    private String phoneNumber;
    private String firstName;
    private String lastName;
    /**
     * Kept as a boxed Integer and passed unchanged to Int32Codec's encode and size.
     */
    private Integer userId;

    /**
     * Leaves every field null; the codecs below construct instances through the four-argument
     * constructor instead.
     */
    public TLMessageMediaContact() {
    }

    public TLMessageMediaContact(String phoneNumber, String firstName, String lastName, Integer userId) {
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.userId = userId;
    }

    /**
     * Gives back the constructor ID constant, the same value BoxedCodec is built with, rather than
     * a figure derived from the fields.
     */
    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    public final Integer getUserId() {
        return userId;
    }

    /**
     * A true flag writes through BoxedCodec, which carries this type's ID; a false flag writes
     * only the fields through BareCodec.serialize.
     */
    @Override
    public final void write(Writer writer, boolean useBoxed) throws EncodingException {
        if (useBoxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.serialize(writer, this);
        }
    }

    /**
     * Each branch measures with the same codec that write uses for that flag, so a caller can size
     * a buffer before writing.
     */
    @Override
    public final int size(boolean useBoxed) {
        return useBoxed ? BoxedCodec.INSTANCE.size(this) :
                BareCodec.INSTANCE.computeSize(this);
    }

    /**
     * The three strings pass through Formatters.formatString, userId is printed by its own
     * toString, and hashCode distinguishes instances.
     */
    @Override
    public String toString() {
        return "TLMessageMediaContact" +
                "{" + hashCode() + "}" +
                "[#cc97682b]" +
                "(phoneNumber: " + Formatters.formatString(phoneNumber) +
                ", firstName: " + Formatters.formatString(firstName) +
                ", lastName: " + Formatters.formatString(lastName) +
                ", userId: " + userId.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLMessageMediaContact> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSize((TLMessageMediaContact) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            serialize(writer, (TLMessageMediaContact) object);
        }

        @Override
        public Object decode(Reader reader) {
            return deserialize(reader);
        }

        /**
         * Java evaluates constructor arguments left to right, so the three readString calls fill
         * phoneNumber, firstName and lastName in that order, followed by the int32 userId,
         * mirroring serialize.
         */
        public TLMessageMediaContact deserialize(Reader reader) {
            return new TLMessageMediaContact(
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                StringCodec.instance.readString(reader),
                Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Reserves computeSize's total on the writer first, then writes the fields in the order
         * deserialize reads them.
         */
        public void serialize(Writer writer, TLMessageMediaContact object) {
            ensureCapacity(writer, computeSize(object));

            StringCodec.instance.writeString(writer, object.phoneNumber);
            StringCodec.instance.writeString(writer, object.firstName);
            StringCodec.instance.writeString(writer, object.lastName);
            Int32Codec.INSTANCE.encode(writer, object.userId);
        }

        /**
         * Sums the four field sizes with no type tag; a field added to serialize needs a matching
         * term here.
         */
        public int computeSize(TLMessageMediaContact object) {
            return StringCodec.instance.stringSize(object.phoneNumber) +
                StringCodec.instance.stringSize(object.firstName) +
                StringCodec.instance.stringSize(object.lastName) +
                Int32Codec.INSTANCE.size(object.userId);
        }
    }
}
