/*
 * Models a request call with three fields, whose reply is decoded by MTDhGen's boxed codec. nonce
 * and serverNonce go through FixedBytes16Codec, and encryptedData through ByteStringCodec. write
 * and size choose the boxed form, through BoxedCodec built from the constructor id and BareCodec,
 * or the bare form, through BareCodec alone. The typed encode declares EncodingException, so
 * failures from the byte codecs reach the caller of write.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTDhGen;
import com.cyroro.im.java.tl.mt.models.MTRequest;

public final class MTSetClientDHParams extends TLTypeCommon implements TLCall<MTDhGen>, MTRequest {
    // codec of the call's result type
    public static final MTDhGen.BoxedCodec resultCodec = MTDhGen.BoxedCodec.instance;

    /**
     * All three fields stay null after the no-arg constructor until decode or the full constructor
     * sets them.
     */
    private Bytes nonce;
    private Bytes serverNonce;
    private Bytes encryptedData;

    public MTSetClientDHParams() { }

    /**
     * Values are stored as passed, with no checks on length or null.
     */
    public MTSetClientDHParams(Bytes nonce, Bytes serverNonce, Bytes encryptedData) {
        this.nonce = nonce;
        this.serverNonce = serverNonce;
        this.encryptedData = encryptedData;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return 2107158153;
    }

    @Override
    public final void write(Writer w, boolean boxed) throws EncodingException {
        if (boxed)
            BoxedCodec.instance.encode(w, this);
        else
            BareCodec.instance.encode(w, this);
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // Calls toString on every field, so all three must be set before printing.
        return "MTSetClientDHParams{" + this.hashCode() + "}[#7d98ae89](" + "nonce: " + nonce.toString() + ", " + "serverNonce: " + serverNonce.toString() + ", " + "encryptedData: " + encryptedData.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTSetClientDHParams> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // This number must stay equal to bareSize's return value.
            super(2107158153, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTSetClientDHParams instance) throws EncodingException {
            // Reserves the full three-field size from sizeOf before any field is written.
            ensureCapacity(w, sizeOf(instance));
            // The fixed order is nonce, serverNonce, encryptedData, and decode reads in the same
            // order. Putting the byte string first on only one side would misalign every field
            // after it.
            FixedBytes16Codec.INSTANCE.encode(w, instance.nonce);
            FixedBytes16Codec.INSTANCE.encode(w, instance.serverNonce);
            ByteStringCodec.INSTANCE.encode(w, instance.encryptedData);
        }

        public MTSetClientDHParams decode(Reader r) {
            MTSetClientDHParams out = new MTSetClientDHParams();

            // Reads the two FixedBytes16Codec fields before the ByteStringCodec field, mirroring
            // encode.
            out.nonce = FixedBytes16Codec.INSTANCE.readBytes(r);
            out.serverNonce = FixedBytes16Codec.INSTANCE.readBytes(r);
            out.encryptedData = ByteStringCodec.INSTANCE.readBytes(r);

            return out;
        }

        public int sizeOf(MTSetClientDHParams instance) {
            int size = 0;

            // The size is the sum of the three codec sizes, one term per encoded field.
            size += FixedBytes16Codec.INSTANCE.size(instance.nonce);
            size += FixedBytes16Codec.INSTANCE.size(instance.serverNonce);
            size += ByteStringCodec.INSTANCE.size(instance.encryptedData);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) throws EncodingException {
            // Untyped overload for the base codec; it passes EncodingException through and raises
            // ClassCastException for other types.
            encode(w, (MTSetClientDHParams) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTSetClientDHParams) instance);
        }

        public Object read(Reader r) {
            // Returns the typed decode result as Object for the generic read path.
            return decode(r);
        }
    }
}
