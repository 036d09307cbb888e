/*
 * Holds an organization id, a user id, a TLBotInfo and a sequence number, serialized in that order
 * as int32, int32, boxed TLBotInfo and int32. The bare codec's read, write and size methods share
 * this layout. write and size choose by seal between the boxed form, built with id 1664980308, and
 * the bare form; 1664980308 is also the key TLUserUpdate.BoxedCodec maps to this class.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.bot.TLBotInfo;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserUpdateBotInfo extends TLUserUpdate {

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserUpdateBotInfo> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(1664980308, TLUserUpdateBotInfo.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLUserUpdateBotInfo.BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return computeSizeBotInfo((TLUserUpdateBotInfo) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            writeBotInfo(writer, (TLUserUpdateBotInfo) object);
        }

        @Override
        public Object decode(Reader reader) {
            return readBotInfo(reader);
        }

        /**
         * Java evaluates arguments left to right, so the first two readInt32 calls fill
         * organizationId and then userId. Swapping those constructor parameters would swap the two
         * values on decode.
         */
        public TLUserUpdateBotInfo readBotInfo(Reader reader) {
            return new TLUserUpdateBotInfo(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLBotInfo.BoxedCodec.INSTANCE.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        /**
         * Passes the computed bare size to ensureCapacity, then writes organizationId, userId, the
         * boxed bot info and seq, in the order readBotInfo reads them.
         */
        public void writeBotInfo(Writer writer, TLUserUpdateBotInfo sourceBotInfo) throws EncodingException {
            ensureCapacity(writer, computeSizeBotInfo(sourceBotInfo));
            Int32Codec.INSTANCE.encode(writer, sourceBotInfo.organizationId);
            Int32Codec.INSTANCE.encode(writer, sourceBotInfo.userId);
            TLBotInfo.BoxedCodec.INSTANCE.encode(writer, sourceBotInfo.info);
            Int32Codec.INSTANCE.encode(writer, sourceBotInfo.seq);
        }

        /**
         * Covers the same four fields as writeBotInfo. The bot info contributes its boxed size
         * because it is encoded through its boxed codec.
         */
        public int computeSizeBotInfo(TLUserUpdateBotInfo sourceBotInfo) {
            return
                    Int32Codec.INSTANCE.size(sourceBotInfo.organizationId) +
                            Int32Codec.INSTANCE.size(sourceBotInfo.userId) +
                            TLBotInfo.BoxedCodec.INSTANCE.size(sourceBotInfo.info) +
                            Int32Codec.INSTANCE.size(sourceBotInfo.seq);
        }

    }

    private Integer organizationId;
    private Integer userId;
    /**
     * Written and read through TLBotInfo.BoxedCodec, sitting between userId and seq on the wire.
     */
    private TLBotInfo info;
    private Integer seq;

    /**
     * Leaves all fields null. toString calls toString on each field, so all four must be set
     * before printing.
     */
    public TLUserUpdateBotInfo() {
    }

    public TLUserUpdateBotInfo(Integer organizationId,
                               Integer userId,
                               TLBotInfo info,
                               Integer seq) {
        this.organizationId = organizationId;
        this.userId = userId;
        this.info = info;
        this.seq = seq;
    }

    @Override
    public final int bareSize() {
        // Returns 1664980308, matching this class's BoxedCodec and its entry in
        // TLUserUpdate.BoxedCodec.
        return 1664980308;
    }

    @Override
    public final Integer getOrganizationId() {
        return organizationId;
    }

    @Override
    public final Integer getSeq() {
        // Satisfies TLUserUpdate.getSeq; the value is read as the last int32 of the bare form.
        return seq;
    }

    @Override
    public final void write(Writer writer, boolean seal) throws EncodingException {
        // With seal true the boxed codec wraps the bare codec. With seal false only writeBotInfo's
        // four fields are written.
        if (seal) {
            TLUserUpdateBotInfo.BoxedCodec.instance.encode(writer, this);
        } else {
            TLUserUpdateBotInfo.BareCodec.instance.writeBotInfo(writer, this);
        }
    }

    /**
     * Must agree with write for the same seal value: the boxed codec's size when sealed,
     * computeSizeBotInfo otherwise.
     */
    @Override
    public final int size(boolean seal) {
        return seal ?
                TLUserUpdateBotInfo.BoxedCodec.instance.size(this) :
                TLUserUpdateBotInfo.BareCodec.instance.computeSizeBotInfo(this);
    }


    /**
     * Prints all four fields with their own toString, after the hash code and the fixed tag.
     */
    @Override
    public String toString() {
        return "TLUserUpdateBotInfo{" + hashCode() + "}" +
                "[#633d9554]" +
                "(organizationId: " + organizationId.toString() +
                ", userId: " + userId.toString() +
                ", info: " + info.toString() +
                ", seq: " + seq.toString() +
                ")";
    }

}
