/*
 * Holds an account update that names an organization id together with a sequence number, and
 * converts it to and from two 32-bit integers. write and size choose between BoxedCodec,
 * constructed with identifier 0x5d383445 and this class's bare codec, and the bare body methods.
 * Its body layout, organizationId then seq, is the same as TLAccountUpdateInvitationDeclined's, so
 * only the identifier distinguishes the two on the wire when boxed.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

/**
 * <p>This version is immutable.</p>
 * <p><strong>Identifier:</strong> 0x5d383445</p>
 *
 * @see TLAccountUpdateLeaveOrganization.BareCodec
 * @see TLAccountUpdateLeaveOrganization.BoxedCodec
 */

public final class TLAccountUpdateLeaveOrganization extends TLAccountUpdate {
    /**
     * Encoded first, before seq.
     */
    private Integer organizationId;

    /**
     * Returned by getSeq and encoded second.
     */
    private Integer seq;

    /**
     * Creates an instance with all fields unset
     */
    public TLAccountUpdateLeaveOrganization() {
        // Creates an instance whose two fields stay null, since the class has no setters.
        super();
    }

    /**
     * Direct constructor creates instance with all fields set to provided values.<p/>
     */
    public TLAccountUpdateLeaveOrganization(Integer organizationId, Integer seq) {
        super();

        this.organizationId = organizationId;
        this.seq = seq;
    }

    /**
     * @return identifier of type {@link TLAccountUpdateLeaveOrganization}
     */
    @Override
    public final int bareSize() {
        // Equals this class's key, 0x5d383445, in TLAccountUpdate's codec map.
        return 0x5d383445;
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
        // A boxed write goes through BoxedCodec.instance, which adds the identifier. A bare write
        // emits only organizationId and seq through writeBody.
        if (boxed) {
            com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization.BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        // Returns the size for the same mode write would use: BoxedCodec.size when boxed,
        // otherwise sizeOfBody.
        return boxed ? com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization.BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfBody(this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("TLAccountUpdateLeaveOrganization{");

        builder.append(hashCode());
        builder.append("}");

        builder.append("[#").append(Integer.toHexString(0x5d383445)).append("]");
        builder.append("(");

        // Both Integer fields are printed through toString, so an instance with either field null
        // cannot be printed.
        builder.append("organizationId").append(": ").append(organizationId.toString());
        builder.append(", ");
        builder.append("seq").append(": ").append(seq.toString());

        builder.append(")");

        return builder.toString();
    }

    /**
     * <strong>TL Identifier:</strong> 0x5d383445
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization> {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization.BoxedCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization.BoxedCodec();

        public BoxedCodec() {
            super(0x5d383445, BareCodec.instance);
        }
    }

    /**
     * <strong>TL Identifier:</strong> 0x5d383445
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        /**
         * Default instance of codec.<p/>
         */
        public static final com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization.BareCodec instance = new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization.BareCodec();

        @Override
        public int size(Object object) {
            return sizeOfBody((com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization) object);
        }

        @Override
        public void encode(Writer writer, Object object) {
            // Unchecked cast, so passing any other class throws ClassCastException. Only
            // Int32Codec is used, and no checked exception is declared.
            writeBody(writer, (com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        /**
         * @return new instance of {@link TLAccountUpdateLeaveOrganization} which was read from provided reader
         */
        public com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization readBody(Reader reader) {
            // The first readInt32 becomes organizationId and the second becomes seq, because Java
            // evaluates arguments left to right. A body of 3 then 8 gives organizationId 3 and seq
            // 8.
            return new com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Write provided object of {@link TLAccountUpdateLeaveOrganization} to provided writer
         */
        public void writeBody(Writer writer, com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization object) {
            // Reserves the combined size of both integers before either is written.
            ensureCapacity(writer, sizeOfBody(object));

            Int32Codec.INSTANCE.encode(writer, object.organizationId);
            Int32Codec.INSTANCE.encode(writer, object.seq);
        }

        /**
         * @return estimated number of bytes required to serialize object
         */
        public int sizeOfBody(com.cyroro.im.java.tl.api.models.updates.TLAccountUpdateLeaveOrganization object) {
            // Sum of the Int32Codec sizes of organizationId and seq. It must list the same fields
            // writeBody writes so the reservation covers the whole body.
            return Int32Codec.INSTANCE.size(object.organizationId)
                    + Int32Codec.INSTANCE.size(object.seq);
        }
    }
}
