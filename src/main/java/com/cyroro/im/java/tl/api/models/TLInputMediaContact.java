/*
 * Holds a contact as three strings, a phone number, a first name and a last name, and moves it to
 * and from the stream through StringCodec. write and size take a boxed flag. With it set, the work
 * goes to BoxedCodec, which is built from a fixed constant and the bare codec. Without it, the
 * work goes straight to BareCodec's writeBody and bodySize. Only BareCodec.readBody reads, and it
 * must take the three strings in the order writeBody writes them.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLInputMediaContact extends TLInputMedia {

    /**
     * The field order here is the wire order: phone number, then first name, then last name, in
     * readBody, writeBody and bodySize alike.
     */
    private String phoneNumber;
    private String firstName;
    private String lastName;

    /**
     * Leaves every field null.
     */
    public TLInputMediaContact() {
    }

    public TLInputMediaContact(
            String phoneNumber,
            String firstName,
            String lastName
    ) {

        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public final int bareSize() {
        // Returns the same constant that the BoxedCodec constructor receives, not a length worked
        // out from the fields, so the two must be changed together.
        return 1543681455;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // A true flag sends the whole encoding through BoxedCodec. A false flag writes only the
        // three strings, with no leading constant.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.bodySize(this);
    }

    @Override
    public String toString() {
        // The bracketed tag is fixed text placed between the hash code and the field list.
        return "TLInputMediaContact{" +
                hashCode() +
                "}[#5c02b5af]" +
                "(" +
                "phoneNumber: " + Formatters.formatString(phoneNumber) +
                ", firstName: " + Formatters.formatString(firstName) +
                ", lastName: " + Formatters.formatString(lastName) +
                ')';
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLInputMediaContact> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Reading BareCodec.INSTANCE here makes the BareCodec class initialise first, so the
            // bare codec handed to the base class is not null.
            super(1543681455, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            return bodySize((TLInputMediaContact) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            writeBody(writer, (TLInputMediaContact) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLInputMediaContact readBody(Reader reader) {

            // Java evaluates constructor arguments left to right, so the first string read becomes
            // the phone number, the second the first name and the third the last name.
            return new TLInputMediaContact(
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader),
                    StringCodec.instance.readString(reader)
            );
        }

        public void writeBody(Writer writer, TLInputMediaContact model) {
            // Asks the writer for room for the whole body, as summed by bodySize, before the first
            // string goes out.
            ensureCapacity(writer, bodySize(model));
            StringCodec.instance.writeString(writer, model.phoneNumber);
            StringCodec.instance.writeString(writer, model.firstName);
            StringCodec.instance.writeString(writer, model.lastName);
        }

        public int bodySize(TLInputMediaContact model) {
            // Covers the same three fields as writeBody; otherwise the room requested there and
            // the value size(false) reports would not match the bytes written.
            return
                    StringCodec.instance.stringSize(model.phoneNumber) +
                            StringCodec.instance.stringSize(model.firstName) +
                            StringCodec.instance.stringSize(model.lastName);
        }
    }
}
