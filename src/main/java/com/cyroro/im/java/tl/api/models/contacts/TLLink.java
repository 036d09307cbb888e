/*
 * Holds two Boolean flags and serializes them through BooleanCodec, as a bare codec that writes
 * the flags in a fixed order and a boxed codec that pairs the id returned by bareSize with that
 * bare codec. write and size pick a codec by the boxed flag. getMyContact is the only accessor, so
 * after decoding the second flag is reachable only through toString.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLLink extends TLTypeCommon implements TLModel {
    /**
     * Boxed Booleans, so either flag can be null after the no-argument constructor; encode and
     * computeSize pass them to BooleanCodec unchanged.
     */
    private Boolean myContact;

    private Boolean foreignContact;

    public TLLink() {
    }

    public TLLink(Boolean myContact, Boolean foreignContact) {
        this.myContact = myContact;
        this.foreignContact = foreignContact;
    }

    @Override
    public final int bareSize() {
        // Not a byte count: this is the same integer passed to BoxedCodec's base constructor, and
        // the two must match.
        return 600224486;
    }

    public final Boolean getMyContact() {
        return myContact;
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
        sb.append("TLLink{").append(hashCode()).append("}");

        sb.append("[");
        // 600224486 in hexadecimal is 0x23c6b2e6, which is the tag printed here.
        sb.append("#23c6b2e6");
        sb.append("]");

        sb.append("(");

        sb.append("myContact: ").append(this.myContact.toString());
        sb.append(", ");

        sb.append("foreignContact: ").append(this.foreignContact.toString());

        sb.append(")");

        return sb.toString();
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLLink.BareCodec INSTANCE = new TLLink.BareCodec();

        public TLLink read(Reader reader) {
            final TLLink result = new TLLink();

            // The wire format is positional, so myContact must be read first and foreignContact
            // second, in step with encode and computeSize; swapping the order in only one place
            // would silently swap the two flags.
            result.myContact = BooleanCodec.INSTANCE.readBoolean(reader);

            result.foreignContact = BooleanCodec.INSTANCE.readBoolean(reader);

            return result;
        }

        /**
         * Unlike the sibling models, this encode declares no checked exception, because the
         * BooleanCodec calls inside it compile without one.
         */
        public void encode(Writer writer, final TLLink value) {
            final int expectedSize = this.computeSize(value);
            ensureCapacity(writer, expectedSize);

            BooleanCodec.INSTANCE.encode(writer, value.myContact);

            BooleanCodec.INSTANCE.encode(writer, value.foreignContact);
        }

        /**
         * The size is the sum of the two BooleanCodec sizes.
         */
        public int computeSize(final TLLink value) {
            int size = 0;

            size += BooleanCodec.INSTANCE.size(value.myContact);

            size += BooleanCodec.INSTANCE.size(value.foreignContact);

            return size;
        }

        @Override
        public int size(Object value) {
            return computeSize((TLLink) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            encode(writer, (TLLink) value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLLink> {

        public static final TLLink.BoxedCodec INSTANCE = new TLLink.BoxedCodec();

        public BoxedCodec() {
            // Pairs the id with the shared bare codec instance, so boxed and bare encodings share
            // one field layout.
            super(600224486, TLLink.BareCodec.INSTANCE);
        }
    }
}
