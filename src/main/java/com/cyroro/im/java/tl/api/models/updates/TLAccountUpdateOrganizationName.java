/*
 * Carries an organization's id and new name together with a sequence number as an account update,
 * and converts it to and from the wire. The bare body is organizationId as a 32-bit integer, then
 * name through StringCodec, then seq as a 32-bit integer. write and size share the boxed flag, and
 * BoxedCodec joins this type's constant to BareCodec. The three body methods must keep this same
 * three-field order, because the string lies between the two integers.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLAccountUpdateOrganizationName extends TLAccountUpdate {
    private Integer organizationId;

    /**
     * Encoded with StringCodec, so its byte size comes from StringCodec.stringSize, not from the
     * string length.
     */
    private String name;

    private Integer seq;

    /**
     * Leaves all three fields null; toString and the codecs expect values from the three-argument
     * constructor.
     */
    public TLAccountUpdateOrganizationName() {
    }

    public TLAccountUpdateOrganizationName(Integer organizationId, String name, Integer seq) {
        this.organizationId = organizationId;
        this.name = name;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // The same constant is passed to BoxedCodec's base constructor; keep them in step.
        return 754031895;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Mirrors write's choice of codec, so the two agree for either flag.
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOfBody(this);
    }

    @Override
    public String toString() {
        // organizationId and seq have toString called on them and must be non-null; name is passed
        // to Formatters.formatString instead.
        return "TLAccountUpdateOrganizationName{" + hashCode() + "}[#2cf19d17]" +
                "(organizationId: " + organizationId.toString() +
                ", name: " + Formatters.formatString(name) +
                ", seq: " + seq.toString() +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLAccountUpdateOrganizationName> {
        public final static BoxedCodec INSTANCE = new BoxedCodec();
        public BoxedCodec() {
            // The boxed form is this type's constant followed by the body from BareCodec.INSTANCE.
            super(754031895, TLAccountUpdateOrganizationName.BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object value) {
            return sizeOfBody((TLAccountUpdateOrganizationName) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLAccountUpdateOrganizationName) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLAccountUpdateOrganizationName readBody(Reader reader) {
            // Left-to-right argument evaluation reads the id, then the string, then seq, matching
            // writeBody; swapping the two integer arguments would silently exchange the id and
            // seq.
            return new TLAccountUpdateOrganizationName(
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLAccountUpdateOrganizationName instance) {
            // The reservation covers the string's encoded size too, because sizeOfBody includes
            // stringSize.
            ensureCapacity(writer, sizeOfBody(instance));

            Int32Codec.INSTANCE.encode(writer, instance.organizationId);
            StringCodec.instance.writeString(writer, instance.name);
            Int32Codec.INSTANCE.encode(writer, instance.seq);
        }

        public int sizeOfBody(TLAccountUpdateOrganizationName instance) {
            // Adds the three field sizes, in the same order that writeBody writes them.
            return Int32Codec.INSTANCE.size(instance.organizationId) + StringCodec.instance.stringSize(instance.name) + Int32Codec.INSTANCE.size(instance.seq);
        }
    }
}
