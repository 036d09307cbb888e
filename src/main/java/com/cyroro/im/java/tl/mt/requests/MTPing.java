/*
 * Models a ping request carrying a 64-bit ping id, whose reply is decoded by MTPong's boxed codec.
 * The write and size methods pick the boxed form, through BoxedCodec built from the constructor id
 * and BareCodec, or the bare form, through BareCodec alone. BareCodec encodes, decodes and
 * measures pingId with Int64Codec, so the three methods stay symmetric.
 */
package com.cyroro.im.java.tl.mt.requests;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.mt.models.MTPong;
import com.cyroro.im.java.tl.mt.models.MTRequest;

public final class MTPing extends TLTypeCommon implements TLCall<MTPong>, MTRequest {
    // codec of the call's result type
    public static final MTPong.BoxedCodec resultCodec = MTPong.BoxedCodec.INSTANCE;

    /**
     * Null after the no-arg constructor until decode or the argument constructor sets it.
     */
    private Long pingId;

    public MTPing() { }

    public MTPing(Long pingId) {
        this.pingId = pingId;
    }

    // TL constructor id
    @Override
    public final int bareSize() {
        return 2024854024;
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
        // Dereferences pingId, so printing an instance whose id was never set throws
        // NullPointerException.
        return "MTPing{" + this.hashCode() + "}[#78b0d208](" + "pingId: " + pingId.toString() + ')';
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<MTPing> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // The same id that bareSize returns; the base class receives it together with the bare
            // codec.
            super(2024854024, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() { }

        public void encode(Writer w, MTPing instance) {
            // Sizes first via sizeOf, then writes the one field, which keeps the capacity request
            // equal to the data written.
            ensureCapacity(w, sizeOf(instance));
            Int64Codec.INSTANCE.encode(w, instance.pingId);
        }

        public MTPing decode(Reader r) {
            // decode consumes exactly what encode produced, one 64-bit value, and assigns it to
            // the private field directly.
            MTPing out = new MTPing();

            out.pingId = Int64Codec.INSTANCE.readInt64(r);

            return out;
        }

        public int sizeOf(MTPing instance) {
            int size = 0;

            size += Int64Codec.INSTANCE.size(instance.pingId);

            return size;
        }

        @Override
        public void encode(Writer w, Object instance) {
            // Casts for the untyped base API; any other type raises ClassCastException.
            encode(w, (MTPing) instance);
        }

        @Override
        public int size(Object instance) {
            return sizeOf((MTPing) instance);
        }

        public Object read(Reader r) {
            return decode(r);
        }
    }
}
