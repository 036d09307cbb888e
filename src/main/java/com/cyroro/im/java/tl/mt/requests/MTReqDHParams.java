/*
 * Models a request call with six fields, whose reply is decoded by MTServerDHParams' boxed codec.
 * The fields nonce and serverNonce go through FixedBytes16Codec, p, q and encryptedData through
 * ByteStringCodec, and publicKeyFingerprint through Int64Codec. write and size choose between
 * BoxedCodec, which combines the constructor id with BareCodec, and BareCodec alone. Unlike the
 * integer-only requests, the typed encode declares EncodingException, which propagates out through
 * the Object overload and write.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.ByteStringCodec;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.FixedBytes16Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTRequest;
import com.cyroro.im.java.tl.mt.models.MTServerDHParams;

public final class MTReqDHParams extends TLTypeCommon implements TLCall<MTServerDHParams>, MTRequest {
    // codec of the call's result type
    public static final MTServerDHParams.BoxedCodec resultCodec = MTServerDHParams.BoxedCodec.instance;

    /**
     * All six fields stay null after the no-arg constructor until decode or the full constructor
     * sets them.
     */
    private Bytes nonce;
    private Bytes serverNonce;
    private Bytes p;
    private Bytes q;
    private Long publicKeyFingerprint;
    private Bytes encryptedData;

    public MTReqDHParams() { }

    /**
     * Arguments are stored as given; nothing here checks their lengths or nullness.
     */
    public MTReqDHParams(Bytes nonce, Bytes serverNonce, Bytes p, Bytes q, Long publicKeyFingerprint, Bytes encryptedData) {
        this.nonce = nonce;
        this.serverNonce = serverNonce;
        this.p = p;
        this.q = q;
        this.publicKeyFingerprint = publicKeyFingerprint;
        this.encryptedData = encryptedData;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return 677664911;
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
        // Calls toString on every field, so all six must be non-null before an instance is
        // printed.
        return "MTReqDHParams{" + this.hashCode() + "}[#2864588f](" + "nonce: " + nonce.toString() + ", " + "serverNonce: " + serverNonce.toString() + ", " + "p: " + p.toString() + ", " + "q: " + q.toString() + ", " + "publicKeyFingerprint: " + publicKeyFingerprint.toString() + ", " + "encryptedData: " + encryptedData.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTReqDHParams> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // This value must stay equal to the one returned by bareSize.
            super(677664911, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTReqDHParams instance) throws EncodingException {
            // A single capacity request covers the sum of all six field sizes from sizeOf.
            ensureCapacity(w, sizeOf(instance));
            // The wire order is nonce, serverNonce, p, q, publicKeyFingerprint, encryptedData.
            // decode and sizeOf follow the same sequence, so reordering any one of them breaks
            // round-tripping.
            FixedBytes16Codec.INSTANCE.encode(w, instance.nonce);
            FixedBytes16Codec.INSTANCE.encode(w, instance.serverNonce);
            // p and q are written as byte strings through ByteStringCodec, unlike the two nonces
            // before them.
            ByteStringCodec.INSTANCE.encode(w, instance.p);
            ByteStringCodec.INSTANCE.encode(w, instance.q);
            Int64Codec.INSTANCE.encode(w, instance.publicKeyFingerprint);
            ByteStringCodec.INSTANCE.encode(w, instance.encryptedData);
        }

        public MTReqDHParams decode(Reader r) {
            MTReqDHParams out = new MTReqDHParams();

            // Mirrors encode step by step. Each read consumes its field before the next begins, so
            // the fingerprint is read only after both byte strings.
            out.nonce = FixedBytes16Codec.INSTANCE.readBytes(r);
            out.serverNonce = FixedBytes16Codec.INSTANCE.readBytes(r);
            out.p = ByteStringCodec.INSTANCE.readBytes(r);
            out.q = ByteStringCodec.INSTANCE.readBytes(r);
            out.publicKeyFingerprint = Int64Codec.INSTANCE.readInt64(r);
            out.encryptedData = ByteStringCodec.INSTANCE.readBytes(r);

            return out;
        }

        public int sizeOf(MTReqDHParams instance) {
            int size = 0;

            // The size is the sum of each field's codec size, with one term per field in encode.
            size += FixedBytes16Codec.INSTANCE.size(instance.nonce);
            size += FixedBytes16Codec.INSTANCE.size(instance.serverNonce);
            size += ByteStringCodec.INSTANCE.size(instance.p);
            size += ByteStringCodec.INSTANCE.size(instance.q);
            size += Int64Codec.INSTANCE.size(instance.publicKeyFingerprint);
            size += ByteStringCodec.INSTANCE.size(instance.encryptedData);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) throws EncodingException {
            // Untyped overload for the base codec; it passes on EncodingException from the typed
            // encode and raises ClassCastException for other types.
            encode(w, (MTReqDHParams) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTReqDHParams) instance);
        }

        public Object read(Reader r) {
            // Returns the typed decode result as Object for the generic read path.
            return decode(r);
        }
    }
}
