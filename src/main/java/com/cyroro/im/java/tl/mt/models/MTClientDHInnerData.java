/*
 * Carries two fixed-width nonces, a retry id and a byte string gB, and converts them to and from
 * the wire. BareCodec handles the fields in a fixed order: both nonces through FixedBytes16Codec,
 * the retry id through Int64Codec, then gB through ByteStringCodec. BoxedCodec wraps the bare
 * codec with a constant, and write and size select the boxed or bare path. The encode path
 * declares EncodingException, and write passes it up to the caller.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class MTClientDHInnerData extends TLTypeCommon implements MTModel {

    private Bytes nonce;

    private Bytes serverNonce;

    private Long retryId;

    private Bytes gB;

    /**
     * Every field stays null until readFrom assigns it directly.
     */
    public MTClientDHInnerData() {
    }

    public MTClientDHInnerData(Bytes nonce, Bytes serverNonce, Long retryId, Bytes gB) {
        this.nonce = nonce;
        this.serverNonce = serverNonce;
        this.retryId = retryId;
        this.gB = gB;
    }

    @Override
    public final int bareSize() {
        return 0x949cc189;
    }

    /**
     * In the bare branch only the four fields are written; the boxed branch hands the whole object
     * to BoxedCodec.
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
     * Dereferences all four fields, so it throws NullPointerException while any of them is still
     * null.
     */
    @Override
    public String toString() {
        String _baseString = "MTClientDHInnerData{" + hashCode() + "}[#949cc189]";
        return _baseString + "(nonce: " + nonce.toString() + ", serverNonce: " + serverNonce.toString() + ", retryId: " + retryId.toString() + ", gB: " + gB.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTClientDHInnerData> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x949cc189, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTClientDHInnerData) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeFields(writer, (MTClientDHInnerData) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * Order must match writeFields and computeFieldsSize: nonce, serverNonce, retryId, then
         * gB. Changing one method without the others misaligns every field that follows.
         */
        public MTClientDHInnerData readFrom(Reader reader) {
            MTClientDHInnerData _instance = new MTClientDHInnerData();

            _instance.nonce = FixedBytes16Codec.INSTANCE.readBytes(reader);

            _instance.serverNonce = FixedBytes16Codec.INSTANCE.readBytes(reader);

            _instance.retryId = Int64Codec.INSTANCE.readInt64(reader);

            _instance.gB = ByteStringCodec.INSTANCE.readBytes(reader);

            return _instance;
        }

        /**
         * Propagates EncodingException from the field codecs; ensureCapacity receives the whole
         * computed size before the first field is written.
         */
        public void writeFields(Writer writer, MTClientDHInnerData _instance) throws EncodingException {
            ensureCapacity(writer, computeFieldsSize(_instance));

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.nonce);

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.serverNonce);

            Int64Codec.INSTANCE.encode(writer, _instance.retryId);

            ByteStringCodec.INSTANCE.encode(writer, _instance.gB);

        }

        /**
         * The gB share comes from ByteStringCodec for the actual value; for example, with 16 per
         * nonce, 8 for the retry id and 260 for gB, the sum is 16 + 16 + 8 + 260 = 300.
         */
        public int computeFieldsSize(MTClientDHInnerData _instance) {
            int _size = 0;

            _size += FixedBytes16Codec.INSTANCE.size(_instance.nonce);

            _size += FixedBytes16Codec.INSTANCE.size(_instance.serverNonce);

            _size += Int64Codec.INSTANCE.size(_instance.retryId);

            _size += ByteStringCodec.INSTANCE.size(_instance.gB);

            return _size;
        }
    }
}
