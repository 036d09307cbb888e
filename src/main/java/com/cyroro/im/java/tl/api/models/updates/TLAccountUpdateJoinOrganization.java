/*
 * Holds an account update that records a user joining an organization: a user id, an organization
 * id, an organization token string and a sequence number. It encodes them as int, int, string, int
 * in that order. write and size branch on the boxed flag. The boxed path uses BoxedCodec, built
 * from identifier 0xe867bc62 and the bare codec; the bare path calls the BareCodec body methods
 * directly. The field order in readBody, writeBody and sizeOfBody is the wire layout, so the three
 * methods must change together.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

/**
 * <p>User has joined the organization.<p/>
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0xe867bc62</p>
 *
 * @see TLAccountUpdateJoinOrganization.BareCodec
 * @see TLAccountUpdateJoinOrganization.BoxedCodec
 */

public final class TLAccountUpdateJoinOrganization extends TLAccountUpdate {
    /**
     * First value in the body.
     */
    private Integer userId;
    private Integer organizationId;
    /**
     * The only variable-length field, encoded with StringCodec between the two ids and seq. It is
     * printed through Formatters.formatString instead of toString.
     */
    private String organizationToken;

    /**
     * Backs getSeq from TLAccountUpdate and is the last value in the body.
     */
    private Integer seq;

    /**
     * Creates an instance with all fields unset
     */
    public TLAccountUpdateJoinOrganization() {
        // Leaves all four fields null, and the codecs and toString read them directly.
        super();
    }

    /**
     * Direct constructor creates instance with all fields set to provided values.<p/>
     */
    public TLAccountUpdateJoinOrganization(Integer userId, Integer organizationId, String organizationToken, Integer seq) {
        super();

        this.userId = userId;
        this.organizationId = organizationId;
        this.organizationToken = organizationToken;
        this.seq = seq;
    }

    /**
     * @return identifier of type {@link TLAccountUpdateJoinOrganization}
     */
    @Override
    public final int bareSize() {
        // Same literal as this class's key in TLAccountUpdate's codec map and the identifier
        // BoxedCodec is built with.
        return 0xe867bc62;
    }


    /**
     * Getter for field {@code userId} with type {@link java.lang.Integer}
     *
     * @see java.lang.Integer
     */
    public final Integer getUserId() {
        return userId;
    }

    /**
     * Getter for field {@code organizationId} with type {@link java.lang.Integer}
     *
     * @see java.lang.Integer
     */
    public final Integer getOrganizationId() {
        return organizationId;
    }

    /**
     * Getter for field {@code organizationToken} with type {@link java.lang.String}
     *
     * @see java.lang.String
     */
    public final String getOrganizationToken() {
        return organizationToken;
    }

    @Override
    public final Integer getSeq() {
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The boxed branch hands the object to BoxedCodec.instance, which pairs identifier
            // 0xe867bc62 with the bare body. The else branch writes just the four fields.
            com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Chooses the size source the same way write chooses the encoder, so a boxed size is never
        // paired with a bare write.
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountUpdateJoinOrganization{");

        builder.append(hashCode());
        builder.append("}");

        // Integer.toHexString shows the identifier unsigned, e867bc62, even though the int literal
        // itself is negative.
        builder.append("[#").append(Integer.toHexString(0xe867bc62)).append("]");
        builder.append("(");

        // userId, organizationId and seq are printed through their own toString, so all three must
        // be set before printing. The token goes through Formatters.formatString.
        builder.append("userId").append(": ").append(userId.toString());
        builder.append(", ");
        builder.append("organizationId").append(": ").append(organizationId.toString());
        builder.append(", ");
        builder.append("organizationToken").append(": ").append(Formatters.formatString(organizationToken));
        builder.append(", ");
        builder.append("seq").append(": ").append(seq.toString());

        builder.append(")");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0xe867bc62
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization.BoxedCodec();

        public BoxedCodec() {
            super(0xe867bc62, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0xe867bc62
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            // Unchecked cast, so passing another update type throws ClassCastException.
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountUpdateJoinOrganization} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization readBody(Reader reader) {
            // Arguments are evaluated left to right, so the reads consume int, int, string, int.
            // For example, a body of 5, 9, the string abc, then 12 yields userId 5, organizationId
            // 9, organizationToken abc and seq 12.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    StringCodec.instance.readString(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Write provided object of {@link TLAccountUpdateJoinOrganization} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization object) {
            // Reserves the full body size before the first write. That size includes the string's
            // encoded length from StringCodec.stringSize.
            ensureCapacity(writer, sizeOfBody(object));

            Int32Codec.INSTANCE.encode(writer, object.userId);
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            // The string is written between the two ids and seq, which is the same position
            // readBody reads it from.
            StringCodec.instance.writeString(writer, object.organizationToken);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateJoinOrganization object) {
            // Adds three Int32Codec sizes and the StringCodec size of the token. Only the token's
            // contribution changes from one instance to the next.
            return Int32Codec.INSTANCE.size(object.userId)
                    + Int32Codec.INSTANCE.size(object.organizationId)
                    + StringCodec.instance.stringSize(object.organizationToken)
                    + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
