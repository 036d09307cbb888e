/*
 * Models a ping request that also carries a disconnect delay: a 64-bit pingId followed by a 32-bit
 * disconnectDelay. Its reply is decoded by MTPong's boxed codec, the same as for MTPing. write and
 * size choose boxed or bare output. BoxedCodec adds the constructor id around BareCodec. BareCodec
 * writes, reads and sums the two fields in one fixed order.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTPong;
import com.cyroro.im.java.tl.mt.models.MTRequest;

public final class MTPingDelayDisconnect extends TLTypeCommon implements TLCall<MTPong>, MTRequest {
    // codec of the call's result type
    public static final MTPong.BoxedCodec resultCodec = MTPong.BoxedCodec.INSTANCE;

    /**
     * Both fields stay null after the no-arg constructor. toString calls toString on each one, so
     * both must be set first.
     */
    private Long pingId;
    private Integer disconnectDelay;

    public MTPingDelayDisconnect() { }

    public MTPingDelayDisconnect(Long pingId, Integer disconnectDelay) {
        this.pingId = pingId;
        this.disconnectDelay = disconnectDelay;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return 173189189;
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
        // Boxed size comes from the base BoxedCodec, and bare size is the two-field sum from
        // BareCodec.sizeOf.
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        return "MTPingDelayDisconnect{" + this.hashCode() + "}[#0a52a845](" + "pingId: " + pingId.toString() + ", " + "disconnectDelay: " + disconnectDelay.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTPingDelayDisconnect> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Any change to this number must be made in bareSize as well.
            super(173189189, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTPingDelayDisconnect instance) {
            // Reserves room for both fields in a single call before writing either one.
            ensureCapacity(w, sizeOf(instance));
            // The order here is pingId then disconnectDelay, and it must match decode. Swapping
            // only one side would make the reader take part of the 64-bit id as the 32-bit delay.
            Int64Codec.INSTANCE.encode(w, instance.pingId);
            Int32Codec.INSTANCE.encode(w, instance.disconnectDelay);
        }

        public MTPingDelayDisconnect decode(Reader r) {
            MTPingDelayDisconnect out = new MTPingDelayDisconnect();

            // Reads in the same order as encode: the 64-bit value first, then the 32-bit one.
            out.pingId = Int64Codec.INSTANCE.readInt64(r);
            out.disconnectDelay = Int32Codec.INSTANCE.readInt32(r);

            return out;
        }

        public int sizeOf(MTPingDelayDisconnect instance) {
            int size = 0;

            // The total is the Int64Codec size of pingId plus the Int32Codec size of
            // disconnectDelay. A new field needs a term here as well as in encode and decode.
            size += Int64Codec.INSTANCE.size(instance.pingId);
            size += Int32Codec.INSTANCE.size(instance.disconnectDelay);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) {
            // Untyped overload called by the base codec; casting rejects other types with
            // ClassCastException.
            encode(w, (MTPingDelayDisconnect) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTPingDelayDisconnect) instance);
        }

        public Object read(Reader r) {
            return decode(r);
        }
    }
}
