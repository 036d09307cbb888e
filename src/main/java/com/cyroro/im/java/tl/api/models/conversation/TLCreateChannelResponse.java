/*
 * Carries an Integer channelId and a Long accessHash, encoded through Int32Codec and Int64Codec.
 * write and size route either to BoxedCodec, which wraps the bare codec with the constant
 * 0xfd69ed63, or directly to the bare body methods. The bare codec handles channelId before
 * accessHash, and reading and writing must keep that order.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

final public class TLCreateChannelResponse extends TLTypeCommon implements TLModel {


    /**
     * Both fields are null after the no-argument constructor until the full constructor or
     * readBody assigns them.
     */
    private Integer channelId;

    private Long accessHash;

    public TLCreateChannelResponse() {
    }

    public TLCreateChannelResponse(Integer channelId, Long accessHash) {
        this.channelId = channelId;
        this.accessHash = accessHash;
    }

    @Override
    final public int bareSize() {
        return 0xfd69ed63;
    }

    final public Integer getChannelId() {
        return channelId;
    }

    final public Long getAccessHash() {
        return accessHash;
    }

    @Override
    final public void write(Writer writer, boolean boxed) throws EncodingException {
        // Boxed encoding goes through BoxedCodec's base class. Bare encoding writes just the two
        // integers.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeBody(writer, this);
        }
    }

    @Override
    final public int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeBodySize(this);
    }

    @Override
    public String toString() {
        // Calls toString on both fields, so it requires both to be non-null. An instance left
        // empty by the no-argument constructor throws NullPointerException here.
        return "TLCreateChannelResponse{" + this.hashCode() + "}[#"
                + Integer.toHexString(this.bareSize()) + "]" + "(channelId: " + this.channelId.toString() + ", " + "accessHash: " + this.accessHash.toString() + ")";
    }

    final public static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCreateChannelResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();


        public BoxedCodec() {
            // Pairs the constant returned by bareSize with the bare codec; the two literals must
            // stay equal.
            super(0xfd69ed63, BareCodec.INSTANCE);
        }
    }

    final public static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        @Override
        public int size(Object value) {
            return computeBodySize((TLCreateChannelResponse) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLCreateChannelResponse) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public static final BareCodec INSTANCE = new BareCodec();

        /**
         * Reads the id with readInt32, then the hash with readInt64, mirroring writeBody's order.
         */
        public TLCreateChannelResponse readBody(Reader reader) {
            TLCreateChannelResponse result = new TLCreateChannelResponse();
            result.channelId = Int32Codec.INSTANCE.readInt32(reader);
            result.accessHash = Int64Codec.INSTANCE.readInt64(reader);
            return result;
        }

        public void writeBody(Writer writer, TLCreateChannelResponse value) {
            // Reserves room for both integers before writing them, id first.
            ensureCapacity(writer, computeBodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.channelId);
            Int64Codec.INSTANCE.encode(writer, value.accessHash);
        }

        /**
         * Sum of the Int32Codec and Int64Codec sizes for the current field values.
         */
        public int computeBodySize(TLCreateChannelResponse value) {
            int result = 0;
            result += Int32Codec.INSTANCE.size(value.channelId);
            result += Int64Codec.INSTANCE.size(value.accessHash);
            return result;
        }

    }

}
