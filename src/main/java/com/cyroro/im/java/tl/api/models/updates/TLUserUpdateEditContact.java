/*
 * Holds a TLUserUpdate variant of an organization id, a user id, two strings and a sequence
 * number, and converts it to and from the wire format. write and size select either the nested
 * BoxedCodec, built from CLASS_ID around BareCodec.INSTANCE, or BareCodec itself. BareCodec writes
 * two ints, two strings through StringCodec, then one int, and reads them back in that order.
 * Because only the int and string codecs are used, its encode methods declare no
 * EncodingException.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLUserUpdateEditContact extends TLUserUpdate {

    public TLUserUpdateEditContact() {
    }

    /**
     * Assigns every argument without checks. decode passes the values here in the order they were
     * read.
     */
    public TLUserUpdateEditContact(Integer organizationId, Integer userId, String firstName, String lastName, Integer seq) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
        this.seq = seq;
    }

    /**
     * Used by BoxedCodec and shown in hex by toString, where -1982959587 prints as its
     * two's-complement form 89ce701d.
     */
    public static final int CLASS_ID = -1982959587;

    private Integer organizationId;

    private Integer userId;

    /**
     * Written and read through StringCodec, and printed through Formatters.formatString instead of
     * being dereferenced.
     */
    private String firstName;

    private String lastName;

    private Integer seq;

    @Override
    public final int bareSize() {
        return CLASS_ID;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    public final Integer getUserId() {
        return userId;
    }

    public final String getFirstName() {
        return firstName;
    }

    public final String getLastName() {
        return lastName;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer _writer, boolean boxed) throws EncodingException {
        // With boxed set, BoxedCodec.INSTANCE handles the write around the bare codec. Without it,
        // only the fields are written.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(_writer, this);
        } else {
            BareCodec.INSTANCE.encode(_writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Reports the size for the chosen form. It must stay equal to what write emits, because
        // the bare encoder reserves capacity from sizeOf.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }

    @Override
    public String toString() {
        // organizationId, userId and seq are dereferenced with toString() and must not be null.
        // Both names go through Formatters.formatString.
        final StringBuilder sb = new StringBuilder(128);
        sb.append(getClass().getSimpleName())
                .append("{").append(hashCode()).append("}")
                .append("[#").append(Integer.toHexString(CLASS_ID)).append("]");
        sb.append("(");

        sb.append("organizationId").append(": ").append(organizationId.toString()).append(", ");

        sb.append("userId").append(": ").append(userId.toString()).append(", ");

        sb.append("firstName").append(": ").append(Formatters.formatString(firstName)).append(", ");

        sb.append("lastName").append(": ").append(Formatters.formatString(lastName)).append(", ");

        sb.append("seq").append(": ").append(seq.toString());

        sb.append(")");
        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object o) {
            return sizeOf((TLUserUpdateEditContact) o);
        }

        @Override
        public void encode(Writer writer, Object o) {
            // The cast fails with ClassCastException for any other class.
            encode(writer, (TLUserUpdateEditContact) o);
        }

        public Object read(Reader reader) {
            return decode(reader);
        }

        /**
         * Arguments are evaluated from left to right, so the reader yields organizationId, userId,
         * firstName, lastName and seq in that order, matching encode.
         */
        public TLUserUpdateEditContact decode(Reader _reader) {
            return new TLUserUpdateEditContact(
                    Int32Codec.INSTANCE.readInt32(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader),
                    StringCodec.instance.readString(_reader),
                    StringCodec.instance.readString(_reader),
                    Int32Codec.INSTANCE.readInt32(_reader)
            );
        }

        public void encode(Writer _writer, TLUserUpdateEditContact src) {
            // Reserves room for the full encoded length before the first field is written.
            ensureCapacity(_writer, sizeOf(src));
            Int32Codec.INSTANCE.encode(_writer, src.organizationId);
            Int32Codec.INSTANCE.encode(_writer, src.userId);
            // Each name uses StringCodec.writeString, and decode reads it back with readString in
            // the same position.
            StringCodec.instance.writeString(_writer, src.firstName);
            StringCodec.instance.writeString(_writer, src.lastName);
            Int32Codec.INSTANCE.encode(_writer, src.seq);
        }

        public int sizeOf(TLUserUpdateEditContact src) {
            // Adds up two int sizes, two string sizes and one more int size in encode's order. The
            // string terms depend on the current text of each name.
            return Int32Codec.INSTANCE.size(src.organizationId) +
                    Int32Codec.INSTANCE.size(src.userId) +
                    StringCodec.instance.stringSize(src.firstName) +
                    StringCodec.instance.stringSize(src.lastName) +
                    Int32Codec.INSTANCE.size(src.seq);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateEditContact> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // Binds CLASS_ID to BareCodec.INSTANCE; write and size reach this through the shared
            // INSTANCE.
            super(CLASS_ID, BareCodec.INSTANCE);
        }
    }
}
