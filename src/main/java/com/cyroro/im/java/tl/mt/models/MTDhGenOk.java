/*
 * Models the ok variant of MTDhGen: nonce, serverNonce and newNonceHash1, all fixed-width byte
 * values handled by FixedBytes16Codec. BareCodec reads, writes and sizes them in one shared order.
 * BoxedCodec prefixes its constant through the base BoxedCodec, and write and size select boxed or
 * bare output by their flag. MTDhGen's map links the same constant to this BareCodec, so both
 * directions agree on the layout.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.Writer;

public final class MTDhGenOk extends MTDhGen {

    private Bytes nonce;

    private Bytes serverNonce;

    private Bytes newNonceHash1;

    /**
     * Leaves the fields null; readFrom assigns them after construction.
     */
    public MTDhGenOk() {
    }

    public MTDhGenOk(Bytes nonce, Bytes serverNonce, Bytes newNonceHash1) {
        this.nonce = nonce;
        this.serverNonce = serverNonce;
        this.newNonceHash1 = newNonceHash1;
    }

    @Override
    public final int bareSize() {
        return 0xfa74e516;
    }

    /**
     * The bare branch emits only the three byte values; the boxed branch delegates the whole
     * object to BoxedCodec.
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
     * Dereferences all three fields, so an unfilled instance throws NullPointerException here.
     */
    @Override
    public String toString() {
        String _baseString = "MTDhGenOk{" + hashCode() + "}[#fa74e516]";
        return _baseString + "(nonce: " + nonce.toString() + ", serverNonce: " + serverNonce.toString() + ", newNonceHash1: " + newNonceHash1.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTDhGenOk> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xfa74e516, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return computeFieldsSize((MTDhGenOk) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeFields(writer, (MTDhGenOk) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readFrom(reader);
        }

        /**
         * The field order here (nonce, serverNonce, newNonceHash1) must match writeFields and
         * computeFieldsSize, or every value after the first mismatch is taken from the wrong
         * bytes.
         */
        public MTDhGenOk readFrom(Reader reader) {
            MTDhGenOk _instance = new MTDhGenOk();

            _instance.nonce = FixedBytes16Codec.INSTANCE.readBytes(reader);

            _instance.serverNonce = FixedBytes16Codec.INSTANCE.readBytes(reader);

            _instance.newNonceHash1 = FixedBytes16Codec.INSTANCE.readBytes(reader);

            return _instance;
        }

        /**
         * Passes EncodingException up from FixedBytes16Codec; ensureCapacity is given the total
         * size before any value is written.
         */
        public void writeFields(Writer writer, MTDhGenOk _instance) throws EncodingException {
            ensureCapacity(writer, computeFieldsSize(_instance));

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.nonce);

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.serverNonce);

            FixedBytes16Codec.INSTANCE.encode(writer, _instance.newNonceHash1);

        }

        /**
         * With 16 counted per fixed-width value, for example, the total is 16 + 16 + 16 = 48.
         */
        public int computeFieldsSize(MTDhGenOk _instance) {
            int _size = 0;

            _size += FixedBytes16Codec.INSTANCE.size(_instance.nonce);

            _size += FixedBytes16Codec.INSTANCE.size(_instance.serverNonce);

            _size += FixedBytes16Codec.INSTANCE.size(_instance.newNonceHash1);

            return _size;
        }
    }
}
