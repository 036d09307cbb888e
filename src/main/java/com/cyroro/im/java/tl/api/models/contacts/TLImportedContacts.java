/*
 * Holds two lists, imported-contact entries and users, and converts them to and from the wire
 * format through two nested codecs. The bare codec reads, writes and sizes the two vectors in a
 * fixed order, contacts first and then users, using the shared vector codecs on GenericCodec. The
 * boxed codec pairs the integer id that bareSize returns with that bare codec. write and size
 * choose between the two codecs by the boxed flag, so callers never touch the codecs directly.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLImportedContacts extends TLTypeCommon implements TLModel {
    /**
     * Both lists are stored by reference as passed to the constructor or produced by the decoder;
     * the no-argument constructor leaves them null until read fills them.
     */
    private List<TLImportedContact> contacts;

    private List<TLUser> users;

    public TLImportedContacts() {
    }

    public TLImportedContacts(List<TLImportedContact> contacts, List<TLUser> users) {
        this.contacts = contacts;
        this.users = users;
    }

    @Override
    public final int bareSize() {
        // Despite its name, bareSize returns the same integer that BoxedCodec hands to its base
        // class, not a byte count, so the two literals must stay equal.
        return 68621637;
    }

    public final List<TLImportedContact> getContacts() {
        return contacts;
    }

    public final List<TLUser> getUsers() {
        return users;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("TLImportedContacts{").append(hashCode()).append("}");

        sb.append("[");
        // The tag is that id in hexadecimal: 68621637 is 0x04171545.
        sb.append("#04171545");
        sb.append("]");

        sb.append("(");

        // The contacts field is printed under the label "imported", not under its field name.
        sb.append("imported: ").append(Formatters.formatVector(this.contacts));
        sb.append(", ");

        sb.append("users: ").append(Formatters.formatVector(this.users));

        sb.append(")");

        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLImportedContacts.BareCodec INSTANCE = new TLImportedContacts.BareCodec();

        public TLImportedContacts read(Reader reader) {
            final TLImportedContacts result = new TLImportedContacts();

            // The vectors are positional on the wire, so this read order must match the order in
            // encode and computeSize.
            result.contacts = GenericCodec.importedContactVector.decode(reader);

            result.users = GenericCodec.userVector.decode(reader);

            return result;
        }

        public void encode(Writer writer, final TLImportedContacts value) throws EncodingException {
            // The full byte count is computed before anything is written, so ensureCapacity is
            // asked once for the whole payload rather than once per vector.
            final int expectedSize = this.computeSize(value);
            ensureCapacity(writer, expectedSize);

            GenericCodec.importedContactVector.encode(writer, value.contacts);

            GenericCodec.userVector.encode(writer, value.users);
        }

        /**
         * The bare form carries no id, so its size is just the sum of the two vector sizes.
         */
        public int computeSize(final TLImportedContacts value) {
            int size = 0;

            size += GenericCodec.importedContactVector.size(value.contacts);

            size += GenericCodec.userVector.size(value.users);

            return size;
        }

        @Override
        public int size(Object value) {
            // These untyped overrides cast and delegate to the typed methods, so passing any other
            // type throws ClassCastException.
            return computeSize((TLImportedContacts) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            encode(writer, (TLImportedContacts) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLImportedContacts> {

        public static final TLImportedContacts.BoxedCodec INSTANCE = new TLImportedContacts.BoxedCodec();

        public BoxedCodec() {
            super(68621637, TLImportedContacts.BareCodec.INSTANCE);
        }
    }
}
