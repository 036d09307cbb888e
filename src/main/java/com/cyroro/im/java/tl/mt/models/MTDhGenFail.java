/*
 * Models the fail variant of MTDhGen: nonce, serverNonce and newNonceHash3, each a fixed-width
 * byte value handled by FixedBytes16Codec. BareCodec reads, writes and sizes the three in one
 * order. BoxedCodec adds the constant that MTDhGen's map also uses, and write and size choose
 * boxed or bare output. The layout is the same as MTDhGenOk's; only the constant and the name of
 * the third field differ.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTDhGenFail extends MTDhGen {

    private Bytes nonce;

    private Bytes serverNonce;

    private Bytes newNonceHash3;

    /**
     * All three fields stay null until readFrom fills them.
     */
    public MTDhGenFail() {
    }

    public MTDhGenFail(Bytes nonce, Bytes serverNonce, Bytes newNonceHash3) {
        this.nonce = nonce;
        this.serverNonce = serverNonce;
        this.newNonceHash3 = newNonceHash3;
    }

    @Override
    public final int bareSize() {
        return 0x47306ee0;
    }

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
     * Calls toString on each field, so it throws NullPointerException while any of them is null.
     */
    @Override
    public String toString() {
        String _baseString = "MTDhGenFail{" + hashCode() + "}[#47306ee0]";
        return _baseString + "(nonce: " + nonce.toString() + ", serverNonce: " + serverNonce.toString() + ", newNonceHash3: " + newNonceHash3.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTDhGenFail> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0x47306ee0, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTDhGenFail) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeFields(writer, (MTDhGenFail) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * Reads nonce, serverNonce, then newNonceHash3; writeFields and computeFieldsSize walk the
         * same order, and changing just one of them misaligns decoding.
         */
        public MTDhGenFail readFrom(Reader reader) {
            MTDhGenFail _instance = new MTDhGenFail();

            _instance.nonce = FixedBytes16Codec.INSTANCE.readBytes(reader);

            _instance.serverNonce = FixedBytes16Codec.INSTANCE.readBytes(reader);

            _instance.newNonceHash3 = FixedBytes16Codec.INSTANCE.readBytes(reader);

            return _instance;
        }

        /**
         * Propagates EncodingException from the byte codec; the full computed size goes to
         * ensureCapacity before the first field is written.
         */
        public void writeFields(Writer writer, MTDhGenFail _instance) throws EncodingException {
            ensureCapacity(writer, computeFieldsSize(_instance));

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.nonce);

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.serverNonce);

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.newNonceHash3);

        }

        /**
         * For example, if each fixed-width value counts 16, the sum is 16 + 16 + 16 = 48.
         */
        public int computeFieldsSize(MTDhGenFail _instance) {
            int _size = 0;

            _size += FixedBytes16Codec.INSTANCE.size(_instance.nonce);

            _size += FixedBytes16Codec.INSTANCE.size(_instance.serverNonce);

            _size += FixedBytes16Codec.INSTANCE.size(_instance.newNonceHash3);

            return _size;
        }
    }
}
