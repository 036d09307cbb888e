/*
 * Holds ten 32-bit user-profile limits and converts them to and from a TL byte stream. They are
 * nine field-length bounds plus an online expiry timeout. write and size take either the boxed
 * path, where BoxedCodec pairs CONSTRUCTOR_ID with BareCodec, or the bare body path. The
 * constructor's parameter order is also the wire order used by readBody, writeBody and bodySize.
 * All ten fields are Integer, so they must be non-null before writing or printing.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLUserConfig extends TLTypeCommon implements TLModel {

    private Integer maxCountryLength;

    private Integer minFirstNameLength;

    private Integer maxFirstNameLength;

    private Integer minLastNameLength;

    private Integer maxLastNameLength;

    private Integer maxAboutLength;

    private Integer maxEmailLength;

    private Integer maxTitleLength;

    private Integer maxOrganizationLength;

    /**
     * This is the last field on the wire. Both getOnlineExpireTimeout and getExpireTimeout read
     * it.
     */
    private Integer onlineExpireTimeout;

    public TLUserConfig() {
    }

    public TLUserConfig(Integer maxCountryLength, Integer minFirstNameLength, Integer maxFirstNameLength, Integer minLastNameLength, Integer maxLastNameLength, Integer maxAboutLength, Integer maxEmailLength, Integer maxTitleLength, Integer maxOrganizationLength, Integer onlineExpireTimeout) {
        this.maxCountryLength = maxCountryLength;
        this.minFirstNameLength = minFirstNameLength;
        this.maxFirstNameLength = maxFirstNameLength;
        this.minLastNameLength = minLastNameLength;
        this.maxLastNameLength = maxLastNameLength;
        this.maxAboutLength = maxAboutLength;
        this.maxEmailLength = maxEmailLength;
        this.maxTitleLength = maxTitleLength;
        this.maxOrganizationLength = maxOrganizationLength;
        this.onlineExpireTimeout = onlineExpireTimeout;
    }

    @Override
    public final int bareSize() {
        return TLUserConfig.CONSTRUCTOR_ID;
    }

    public final Integer getMaxCountryLength() {
        return maxCountryLength;
    }

    public final Integer getMinFirstNameLength() {
        return minFirstNameLength;
    }

    public final Integer getMaxFirstNameLength() {
        return maxFirstNameLength;
    }

    public final Integer getMinLastNameLength() {
        return minLastNameLength;
    }

    public final Integer getMaxLastNameLength() {
        return maxLastNameLength;
    }

    public final Integer getMaxAboutLength() {
        return maxAboutLength;
    }

    public final Integer getMaxEmailLength() {
        return maxEmailLength;
    }

    public final Integer getMaxTitleLength() {
        return maxTitleLength;
    }

    public final Integer getMaxOrganizationLength() {
        return maxOrganizationLength;
    }

    public final Integer getOnlineExpireTimeout() {
        return onlineExpireTimeout;
    }

    /**
     * This returns the same onlineExpireTimeout value as getOnlineExpireTimeout, so the two
     * getters always agree.
     */
    public final Integer getExpireTimeout() {
        return onlineExpireTimeout;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            // In the boxed case the shared BoxedCodec, built with CONSTRUCTOR_ID and BareCodec,
            // does the writing. In the bare case only the ten int32 values are written.
            BoxedCodec.instance.encode(stream, this);
        } else {
            BareCodec.instance.writeBody(stream, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.instance.size(this);
        } else {
            return BareCodec.instance.bodySize(this);
        }
    }

    @Override
    public String toString() {
        // This calls toString on all ten fields. An instance from the no-argument constructor, or
        // one with any null argument, throws NullPointerException here.
        return "TLUserConfig{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]" + "(maxCountryLength: " + maxCountryLength.toString() + ", minFirstNameLength: " + minFirstNameLength.toString() + ", maxFirstNameLength: " + maxFirstNameLength.toString() + ", minLastNameLength: " + minLastNameLength.toString() + ", maxLastNameLength: " + maxLastNameLength.toString() + ", maxAboutLength: " + maxAboutLength.toString() + ", maxEmailLength: " + maxEmailLength.toString() + ", maxTitleLength: " + maxTitleLength.toString() + ", maxOrganizationLength: " + maxOrganizationLength.toString() + ", onlineExpireTimeout: " + onlineExpireTimeout.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUserConfig> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // BareCodec.instance is created when the BareCodec class is initialised, which happens
            // on this first access, so the reference is not null.
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object value) {
            return bodySize((TLUserConfig) value);
        }

        @Override
        public void encode(Writer stream, Object value) {
            writeBody(stream, (TLUserConfig) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLUserConfig readBody(Reader stream) {
            // The ten reads run left to right and fill the constructor parameters in order, from
            // maxCountryLength first to onlineExpireTimeout last. Because every field is an int32,
            // a swapped parameter would go unnoticed by the type system but would scramble the
            // values.
            return new TLUserConfig(Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream));
        }

        public void writeBody(Writer stream, TLUserConfig r) {
            // The whole body size is reserved before the ten encodes below. bodySize and this
            // method must list the same fields.
            ensureCapacity(stream, bodySize(r));
            // These writes follow the constructor order exactly, because readBody relies on the
            // same order. Reordering either method makes decoded values land in the wrong fields.
            Int32Codec.INSTANCE.encode(stream, r.maxCountryLength);
            Int32Codec.INSTANCE.encode(stream, r.minFirstNameLength);
            Int32Codec.INSTANCE.encode(stream, r.maxFirstNameLength);
            Int32Codec.INSTANCE.encode(stream, r.minLastNameLength);
            Int32Codec.INSTANCE.encode(stream, r.maxLastNameLength);
            Int32Codec.INSTANCE.encode(stream, r.maxAboutLength);
            Int32Codec.INSTANCE.encode(stream, r.maxEmailLength);
            Int32Codec.INSTANCE.encode(stream, r.maxTitleLength);
            Int32Codec.INSTANCE.encode(stream, r.maxOrganizationLength);
            Int32Codec.INSTANCE.encode(stream, r.onlineExpireTimeout);
        }

        public int bodySize(TLUserConfig r) {
            // The result is the sum of ten int32 sizes, one per field. If an int32 takes 4 bytes,
            // the bare body is 10 × 4 = 40 bytes. The terms mirror the writes in writeBody.
            return Int32Codec.INSTANCE.size(r.maxCountryLength) + Int32Codec.INSTANCE.size(r.minFirstNameLength) + Int32Codec.INSTANCE.size(r.maxFirstNameLength) + Int32Codec.INSTANCE.size(r.minLastNameLength) + Int32Codec.INSTANCE.size(r.maxLastNameLength) + Int32Codec.INSTANCE.size(r.maxAboutLength) + Int32Codec.INSTANCE.size(r.maxEmailLength) + Int32Codec.INSTANCE.size(r.maxTitleLength) + Int32Codec.INSTANCE.size(r.maxOrganizationLength) + Int32Codec.INSTANCE.size(r.onlineExpireTimeout);
        }
    }

    /**
     * This is a compile-time constant, so BoxedCodec's constructor and toString see it even though
     * it is declared after them.
     */
    public static final int CONSTRUCTOR_ID = 0x5515726d;
}
