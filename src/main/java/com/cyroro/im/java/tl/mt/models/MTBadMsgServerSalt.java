/*
 * Models a bad-message notice that also carries a new server salt: message id, sequence number,
 * error code and the salt. BareCodec reads, writes and sizes these four fields in one shared
 * order. BoxedCodec wraps that bare codec with a constant, and write and size pick the boxed or
 * bare path by their flag. MTBadMsg's discriminated codec maps the same constant to this
 * BareCodec, so a message decoded through the base type gets this layout.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTBadMsgServerSalt extends MTBadMsg {

    private Long badMsgId;

    private Integer badMsgSeqno;

    private Integer errorCode;

    private Long newServerSalt;

    /**
     * Leaves all four fields null; readFrom fills such an instance field by field.
     */
    public MTBadMsgServerSalt() {
    }

    /**
     * Stores the values unchecked; toString dereferences each one, so all four should be non-null
     * before it is called.
     */
    public MTBadMsgServerSalt(Long badMsgId, Integer badMsgSeqno, Integer errorCode, Long newServerSalt) {
        this.badMsgId = badMsgId;
        this.badMsgSeqno = badMsgSeqno;
        this.errorCode = errorCode;
        this.newServerSalt = newServerSalt;
    }

    @Override
    public final int bareSize() {
        return 0x89ea50db;
    }

    @Override
    public final Long getBadMsgId() {
        return badMsgId;
    }

    @Override
    public final Integer getErrorCode() {
        return errorCode;
    }

    /**
     * The bare branch writes only the four fields, with no constant in front; the boxed branch
     * goes through BoxedCodec.
     */
    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeFields(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed
                ? BoxedCodec.instance.size(this)
                : BareCodec.instance.computeFieldsSize(this);
    }

    @Override
    public String toString() {
        String _baseString = "MTBadMsgServerSalt{" + hashCode() + "}[#89ea50db]";
        return _baseString + "(badMsgId: " + badMsgId.toString() + ", badMsgSeqno: " + badMsgSeqno.toString() + ", errorCode: " + errorCode.toString() + ", newServerSalt: " + newServerSalt.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTBadMsgServerSalt> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x89ea50db, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTBadMsgServerSalt) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writeFields(writer, (MTBadMsgServerSalt) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * The salt is read last, after the error code, and the first three fields line up with
         * MTBadMsgImpl; writeFields and computeFieldsSize keep this same order.
         */
        public MTBadMsgServerSalt readFrom(Reader reader) {
            MTBadMsgServerSalt _instance = new MTBadMsgServerSalt();

            _instance.badMsgId = Int64Codec.INSTANCE.readInt64(reader);

            _instance.badMsgSeqno = Int32Codec.INSTANCE.readInt32(reader);

            _instance.errorCode = Int32Codec.INSTANCE.readInt32(reader);

            _instance.newServerSalt = Int64Codec.INSTANCE.readInt64(reader);

            return _instance;
        }

        /**
         * Calls ensureCapacity with the full computed size first, so any field added below must
         * also be added to computeFieldsSize and readFrom.
         */
        public void writeFields(Writer writer, MTBadMsgServerSalt _instance) {
            ensureCapacity(writer, computeFieldsSize(_instance));

            Int64Codec.INSTANCE.encode(writer, _instance.badMsgId);

            Int32Codec.INSTANCE.encode(writer, _instance.badMsgSeqno);

            Int32Codec.INSTANCE.encode(writer, _instance.errorCode);

            Int64Codec.INSTANCE.encode(writer, _instance.newServerSalt);

        }

        /**
         * For example, if a long counts 8 and an int 4, the sum is 8 + 4 + 4 + 8 = 24.
         */
        public int computeFieldsSize(MTBadMsgServerSalt _instance) {
            int _size = 0;

            _size += Int64Codec.INSTANCE.size(_instance.badMsgId);

            _size += Int32Codec.INSTANCE.size(_instance.badMsgSeqno);

            _size += Int32Codec.INSTANCE.size(_instance.errorCode);

            _size += Int64Codec.INSTANCE.size(_instance.newServerSalt);

            return _size;
        }
    }
}
