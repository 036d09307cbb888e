/*
 * Encodes and decodes a request that carries a single organization ID, and whose reply is decoded
 * with the TLStats boxed codec. The write and size methods choose between the boxed singleton
 * codec, built from ID and the bare codec, and the bare codec. The bare body is the organization
 * ID written with the 32-bit integer codec, and reading takes one 32-bit value back from the
 * reader.
 */
package com.cyroro.im.java.tl.administration.requests.stats;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.administration.models.stats.TLStats;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLGetOrganizationStats extends TLTypeCommon implements TLRequest, TLCall<TLStats> {
    public static final int ID = 420140485;

    /**
     * The reply to this call is decoded with this codec, not with this class's own codecs.
     */
    public static final TLStats.BoxedCodec responseCodec = TLStats.BoxedCodec.INSTANCE;

    @Override
    public final int bareSize() {
        return ID;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            // The boxed branch uses the shared boxed base built with ID; the bare branch writes
            // just the 32-bit ID.
            TLGetOrganizationStats.BoxedCodec.instance.encode(writer, this);
        }
        else {
            TLGetOrganizationStats.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLGetOrganizationStats.BoxedCodec.instance.size(this) : TLGetOrganizationStats.BareCodec.instance.computeBodySize(this);
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object value) {
            return computeBodySize((TLGetOrganizationStats) value);
        }

        @Override
        public void encode(Writer writer, Object value) {
            writeBody(writer, (TLGetOrganizationStats) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }

        public TLGetOrganizationStats readBody(Reader reader) {
            // Reads exactly one 32-bit integer, matching the single field that writeBody writes.
            return new TLGetOrganizationStats(Int32Codec.INSTANCE.readInt32(reader));
        }

        public void writeBody(Writer writer, TLGetOrganizationStats object) {
            // Reserves room for the body before the ID is written, using the same size that
            // computeBodySize reports.
            ensureCapacity(writer, computeBodySize(object));
            Int32Codec.INSTANCE.encode(writer, object.organizationId);
        }

        public int computeBodySize(TLGetOrganizationStats object) {
            // The body is only the organization ID, so its size is whatever the 32-bit codec
            // reports for that value.
            return Int32Codec.INSTANCE.size(object.organizationId);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLGetOrganizationStats> {
        public static final TLGetOrganizationStats.BoxedCodec instance = new TLGetOrganizationStats.BoxedCodec();

        public BoxedCodec() {
            super(ID, TLGetOrganizationStats.BareCodec.instance);
        }
    }

    private Integer organizationId;

    /**
     * Leaves organizationId null; toString dereferences it, so a value must come from the other
     * constructor.
     */
    public TLGetOrganizationStats() {
    }

    public TLGetOrganizationStats(Integer organizationId) {
        this.organizationId = organizationId;
    }

    @Override
    public java.lang.String toString() {
        // organizationId must be non-null here, since its toString is called directly.
        return "TLGetOrganizationStats{" + hashCode() + "}[#190ad5c5]"
                + "(organizationId: " + organizationId.toString() + ")";
    }
}
