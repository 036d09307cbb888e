/*
 * Wraps a single Integer field, version, and encodes it as one value through Int32Codec. write and
 * size choose between BoxedCodec, built with the constant 0x53f69b06 around the bare codec, and
 * the bare body methods. The bare methods read, write and size just that one field.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

final public class TLEditChannelInfoResponse extends TLTypeCommon implements TLModel {


    /**
     * Null after the no-argument constructor until the full constructor or readBody sets it.
     */
    private Integer version;

    public TLEditChannelInfoResponse() {
    }

    public TLEditChannelInfoResponse(Integer version) {
        this.version = version;
    }

    @Override
    final public int bareSize() {
        // Must match the constant passed to the base class in BoxedCodec's constructor.
        return 0x53f69b06;
    }

    final public Integer getVersion() {
        return version;
    }

    @Override
    final public void write(Writer writer, boolean boxed) throws EncodingException {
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
        // Calls version.toString(), so it requires a non-null version.
        return "TLEditChannelInfoResponse{" + this.hashCode() + "}[#"
                + Integer.toHexString(this.bareSize()) + "]" + "(version: " + this.version.toString() + ")";
    }

    final public static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLEditChannelInfoResponse> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();


        public BoxedCodec() {
            super(0x53f69b06, BareCodec.INSTANCE);
        }
    }

    final public static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        @Override
        public int size(Object value) {
            return computeBodySize((TLEditChannelInfoResponse) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLEditChannelInfoResponse) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public static final BareCodec INSTANCE = new BareCodec();

        public TLEditChannelInfoResponse readBody(Reader reader) {
            TLEditChannelInfoResponse result = new TLEditChannelInfoResponse();
            // The whole body is one Int32Codec value, so readBody and writeBody have no field
            // ordering to keep in step.
            result.version = Int32Codec.INSTANCE.readInt32(reader);
            return result;
        }

        public void writeBody(Writer writer, TLEditChannelInfoResponse value) {
            // Reserves the body size before writing the single integer.
            ensureCapacity(writer, computeBodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.version);
        }

        /**
         * Equals Int32Codec's size for the value. The boxed size comes from BoxedCodec.size
         * instead.
         */
        public int computeBodySize(TLEditChannelInfoResponse value) {
            int result = 0;
            result += Int32Codec.INSTANCE.size(value.version);
            return result;
        }

    }

}
