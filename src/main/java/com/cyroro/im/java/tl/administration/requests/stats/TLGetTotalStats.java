/*
 * Represents a request with no fields whose reply is decoded with the TLStats boxed codec. The
 * bare body is empty: size reports 0, writing adds no field bytes, and reading consumes nothing
 * and returns a new instance. Any bytes written with boxed set come from the boxed base codec
 * built with ID and this bare codec.
 */
package com.cyroro.im.java.tl.administration.requests.stats;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.stats.TLStats;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetTotalStats extends TLTypeCommon implements TLRequest, TLCall<TLStats> {
    public static final int ID = 1750762668;

    /**
     * The reply to this call is decoded with this codec, not with this class's codecs.
     */
    public static final TLStats.BoxedCodec responseCodec = TLStats.BoxedCodec.INSTANCE;

    @Override
    public final int bareSize() {
        return ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The boxed branch uses the boxed base built with ID; the bare branch writes an empty
            // body.
            TLGetTotalStats.BoxedCodec.instance.encode(writer, this);
        }
        else {
            TLGetTotalStats.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLGetTotalStats.BoxedCodec.instance.size(this) : TLGetTotalStats.BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLGetTotalStats) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLGetTotalStats) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLGetTotalStats readBody(Reader reader) {
            // The reader is not touched, so its position stays put and each call returns a
            // distinct instance.
            return new TLGetTotalStats();
        }

        public void writeBody(Writer writer, TLGetTotalStats object) {
            // With a body size of 0, this requests no extra room and nothing follows it.
            ensureCapacity(writer, computeBodySize(object));
        }

        public int computeBodySize(TLGetTotalStats object) {
            // No fields means no body, so the bare size is always 0.
            return 0;
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetTotalStats> {
        public static final TLGetTotalStats.BoxedCodec instance = new TLGetTotalStats.BoxedCodec();

        public BoxedCodec() {
            super(ID, TLGetTotalStats.BareCodec.instance);
        }
    }

    public TLGetTotalStats() {
    }

    @Override
    public java.lang.String toString() {
        return "TLGetTotalStats{" + hashCode() + "}[#685a84ac]";
    }
}
