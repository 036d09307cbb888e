/*
 * Models a bad-message notice holding a message id, its sequence number and an error code, and
 * serializes it in two forms. The bare form is the three fields in a fixed order:
 * BareCodec.writeFields writes them, readFrom reads them and computeFieldsSize measures them. The
 * boxed form goes through BoxedCodec, which is built from a constant and that same BareCodec. The
 * instance methods write and size only choose between these two paths by their boxed flag.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTBadMsgImpl extends MTBadMsg {

    private Long badMsgId;

    private Integer badMsgSeqno;

    private Integer errorCode;

    /**
     * Leaves every field null; readFrom starts from this and then assigns the private fields
     * directly.
     */
    public MTBadMsgImpl() {
    }

    public MTBadMsgImpl(Long badMsgId, Integer badMsgSeqno, Integer errorCode) {
        this.badMsgId = badMsgId;
        this.badMsgSeqno = badMsgSeqno;
        this.errorCode = errorCode;
    }

    @Override
    public final int bareSize() {
        return 0xb2e7762b;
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
     * With boxed false only the three fields are written; with true the BoxedCodec built around
     * the same bare codec handles the output.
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

    /**
     * Calls toString on each field, so it throws NullPointerException for an instance made by the
     * empty constructor and never filled.
     */
    @Override
    public String toString() {
        String _baseString = "MTBadMsgImpl{" + hashCode() + "}[#b2e7762b]";
        return _baseString + "(badMsgId: " + badMsgId.toString() + ", badMsgSeqno: " + badMsgSeqno.toString() + ", errorCode: " + errorCode.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTBadMsgImpl> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xb2e7762b, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTBadMsgImpl) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) {
            writeFields(writer, (MTBadMsgImpl) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * Reads id, seqno, then error code; writeFields and computeFieldsSize must keep this same
         * order, or every later field is read from the wrong bytes.
         */
        public MTBadMsgImpl readFrom(Reader reader) {
            MTBadMsgImpl _instance = new MTBadMsgImpl();

            _instance.badMsgId = Int64Codec.INSTANCE.readInt64(reader);

            _instance.badMsgSeqno = Int32Codec.INSTANCE.readInt32(reader);

            _instance.errorCode = Int32Codec.INSTANCE.readInt32(reader);

            return _instance;
        }

        /**
         * Sizes the whole payload once and hands that total to ensureCapacity before the first
         * field is written, so every field written here must also be counted in computeFieldsSize.
         */
        public void writeFields(Writer writer, MTBadMsgImpl _instance) {
            ensureCapacity(writer, computeFieldsSize(_instance));

            Int64Codec.INSTANCE.encode(writer, _instance.badMsgId);

            Int32Codec.INSTANCE.encode(writer, _instance.badMsgSeqno);

            Int32Codec.INSTANCE.encode(writer, _instance.errorCode);

        }

        /**
         * Sums the sizes the field codecs report; for example, if a long counts 8 and an int 4,
         * the total is 8 + 4 + 4 = 16.
         */
        public int computeFieldsSize(MTBadMsgImpl _instance) {
            int _size = 0;

            _size += Int64Codec.INSTANCE.size(_instance.badMsgId);

            _size += Int32Codec.INSTANCE.size(_instance.badMsgSeqno);

            _size += Int32Codec.INSTANCE.size(_instance.errorCode);

            return _size;
        }
    }
}
