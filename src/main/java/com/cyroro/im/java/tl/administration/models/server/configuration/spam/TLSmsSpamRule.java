/*
 * Holds one SMS anti-spam rule: a rate type plus two int32 values, timeRange and maxCount. The
 * bare codec writes the rate type in its boxed form, then timeRange, then maxCount, and reads them
 * back in the same order. sizeOfSmsSpamRule sums the same three parts, so ensureCapacity is given
 * the whole body before writing starts. TLSpamConfiguration holds a list of these rules.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration.spam;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLSmsSpamRule extends TLTypeCommon implements TLModel {

    /**
     * Stored and written boxed, because the rate-type variants have empty bodies and only the id
     * says which one this is.
     */
    private TLSmsRateType rateType;
    private Integer timeRange;
    private Integer maxCount;

    @Override
    public final int bareSize() {
        return 0xbf99a4e2;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.writeSmsSpamRule(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.instance.size(this) : BareCodec.instance.sizeOfSmsSpamRule(this);
    }

    /**
     * Leaves all three fields null, while toString calls toString on each of them, so use the
     * three-argument constructor for a rule that can be printed.
     */
    public TLSmsSpamRule() {
    }

    public TLSmsSpamRule(
            TLSmsRateType rateType,
            Integer timeRange,
            Integer maxCount
    ) {
        this.rateType = rateType;
        this.timeRange = timeRange;
        this.maxCount = maxCount;

    }

    @Override
    public String toString() {
        return
                "TLSmsSpamRule{" + hashCode() + "}" +
                        "[#bf99a4e2]" +
                        "(rateType: " + rateType.toString() +
                        ", timeRange: " + timeRange.toString() +
                        ", maxCount: " + maxCount.toString() +
                        ")";
    }

    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSmsSpamRule> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(0xbf99a4e2, BareCodec.instance);
        }
    }

    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object obj) {
            return sizeOfSmsSpamRule((TLSmsSpamRule) obj);
        }

        @Override
        public void encode(Writer writer, Object obj) throws EncodingException {
            writeSmsSpamRule(writer, (TLSmsSpamRule) obj);
        }

        @Override
        public Object decode(Reader reader) {
            return readSmsSpamRule(reader);
        }

        public TLSmsSpamRule readSmsSpamRule(Reader reader) {
            // Java evaluates the arguments left to right, so the rate type is decoded first, then
            // timeRange, then maxCount, matching the write order. Swapping the two Integer
            // parameters would silently exchange the values.
            return new TLSmsSpamRule(
                    TLSmsRateType.BoxedCodec.instance.decode(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );

        }

        public void writeSmsSpamRule(Writer writer, TLSmsSpamRule object) throws EncodingException {
            int bodySize = sizeOfSmsSpamRule(object);
            ensureCapacity(writer, bodySize);
            TLSmsRateType.BoxedCodec.instance.encode(writer, object.rateType);
            Int32Codec.INSTANCE.encode(writer, object.timeRange);
            Int32Codec.INSTANCE.encode(writer, object.maxCount);

        }

        public int sizeOfSmsSpamRule(TLSmsSpamRule object) {
            // For an IP rate type the bare body is 0, so the first term is just what the boxed
            // codec adds for the id; the two int32 terms follow.
            return 0 +
                    TLSmsRateType.BoxedCodec.instance.size(object.rateType) +
                    Int32Codec.INSTANCE.size(object.timeRange) +
                    Int32Codec.INSTANCE.size(object.maxCount);
        }
    }
}
