/*
 * Holds an account update that carries an organization id and a sequence number, and encodes it as
 * two 32-bit integers in that order. write and size branch on the boxed flag. The boxed path uses
 * BoxedCodec, built from identifier 0xaf7f432c and this class's bare codec; the bare path calls
 * the BareCodec body methods directly. readBody, writeBody and sizeOfBody all walk the fields in
 * the same order, organizationId then seq, and they must keep agreeing for a written body to
 * decode back to the same values.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0xaf7f432c</p>
 *
 * @see TLAccountUpdateInvitationDeclined.BareCodec
 * @see TLAccountUpdateInvitationDeclined.BoxedCodec
 */

public final class TLAccountUpdateInvitationDeclined extends TLAccountUpdate {
    /**
     * Written first in the body and read back first, so it precedes seq on the wire.
     */
    private Integer organizationId;

    /**
     * Backs getSeq, which TLAccountUpdate declares abstract. It is written second in the body.
     */
    private Integer seq;

    /**
     * Creates an instance with all fields unset
     */
    public TLAccountUpdateInvitationDeclined() {
        // Both fields stay null after this constructor, and toString and the codecs use them as
        // they are.
        super();
    }

    /**
     * Direct constructor creates instance with all fields set to provided values.<p/>
     */
    public TLAccountUpdateInvitationDeclined(Integer organizationId, Integer seq) {
        super();

        this.organizationId = organizationId;
        this.seq = seq;
    }

    /**
     * @return identifier of type {@link TLAccountUpdateInvitationDeclined}
     */
    @Override
    public final int bareSize() {
        // Equals the key under which TLAccountUpdate's codec map stores this class's bare codec.
        return 0xaf7f432c;
    }


    /**
     * Getter for field {@code organizationId} with type {@link java.lang.Integer}
     *
     * @see java.lang.Integer
     */
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        // The boxed flag selects BoxedCodec.instance, which wraps the body with identifier
        // 0xaf7f432c. Otherwise the two integers are written bare by BareCodec.writeBody.
        if (boxed) {
            com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Follows the same boxed or bare choice as write, so the reported size matches what write
        // produces for that flag.
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountUpdateInvitationDeclined{");

        builder.append(hashCode());
        builder.append("}");

        // Integer.toHexString prints the identifier as unsigned hex, here af7f432c.
        builder.append("[#").append(Integer.toHexString(0xaf7f432c)).append("]");
        builder.append("(");

        // Calls toString on both Integer fields, so both must be non-null for printing to work.
        builder.append("organizationId").append(": ").append(organizationId.toString());
        builder.append(", ");
        builder.append("seq").append(": ").append(seq.toString());

        builder.append(")");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0xaf7f432c
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined.BoxedCodec();

        public BoxedCodec() {
            super(0xaf7f432c, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0xaf7f432c
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            // Unchecked cast, so any other type throws ClassCastException. No EncodingException is
            // declared here because writeBody only uses Int32Codec.
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountUpdateInvitationDeclined} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined readBody(Reader reader) {
            // The two readInt32 calls run left to right. For example, a body holding 7 then 42
            // yields organizationId 7 and seq 42, which matches the order writeBody writes them
            // in.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Write provided object of {@link TLAccountUpdateInvitationDeclined} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined object) {
            // Reserves room for both integers, as computed by sizeOfBody, before writing either
            // one.
            ensureCapacity(writer, sizeOfBody(object));

            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateInvitationDeclined object) {
            // Body size is the Int32Codec size of each of the two fields added together, in the
            // same order writeBody uses.
            return Int32Codec.INSTANCE.size(object.organizationId)
                    + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
