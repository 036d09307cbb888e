/*
 * Carries protocol settings: a test-mode flag, three 32-bit integers and a nested network
 * configuration. It converts them to and from a TL byte stream. write and size choose either the
 * boxed BoxedCodec, which wraps BareCodec with CONSTRUCTOR_ID, or the bare body methods of
 * BareCodec directly. The body is laid out as testMode, thisDc, sessionExpireTimeout,
 * networkConfiguration, then maxPacketLength. readBody, writeBody and bodySize must all follow
 * that sequence.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

public final class TLProtocolConfig extends TLTypeCommon implements TLModel {

    private Boolean testMode;

    private Integer thisDc;

    private Integer sessionExpireTimeout;

    private TLNetworkConfiguration networkConfiguration;

    private Integer maxPacketLength;

    public TLProtocolConfig() {
    }

    public TLProtocolConfig(Boolean testMode, Integer thisDc, Integer sessionExpireTimeout, TLNetworkConfiguration networkConfiguration, Integer maxPacketLength) {
        this.testMode = testMode;
        this.thisDc = thisDc;
        this.sessionExpireTimeout = sessionExpireTimeout;
        this.networkConfiguration = networkConfiguration;
        this.maxPacketLength = maxPacketLength;
    }

    @Override
    public final int bareSize() {
        return TLProtocolConfig.CONSTRUCTOR_ID;
    }

    public final Boolean getTestMode() {
        return testMode;
    }

    public final Integer getThisDc() {
        return thisDc;
    }

    public final Integer getSessionExpireTimeout() {
        return sessionExpireTimeout;
    }

    public final TLNetworkConfiguration getNetworkConfiguration() {
        return networkConfiguration;
    }

    public final Integer getMaxPacketLength() {
        return maxPacketLength;
    }

    @Override
    public final void write(Writer stream, boolean boxed) throws EncodingException {
        if (boxed) {
            // In the boxed case the shared BoxedCodec adds this type's CONSTRUCTOR_ID around the
            // bare body. In the bare case writeBody emits only the five fields.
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
        // This calls toString on every field, including the nested networkConfiguration. Any null
        // field, as left by the no-argument constructor, makes this throw NullPointerException.
        return "TLProtocolConfig{" + hashCode() + "}" + "[#" +
                Integer.toHexString(CONSTRUCTOR_ID) + "]" + "(testMode: " + testMode.toString() + ", thisDc: " + thisDc.toString() + ", sessionExpireTimeout: " + sessionExpireTimeout.toString() + ", networkConfiguration: " + networkConfiguration.toString() + ", maxPacketLength: " + maxPacketLength.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLProtocolConfig> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.instance);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec instance = new BareCodec();

        public BareCodec() {
        }

        @Override
        public int size(Object value) {
            return bodySize((TLProtocolConfig) value);
        }

        @Override
        public void encode(Writer stream, Object value) throws EncodingException {
            // This declares EncodingException because writeBody declares it, since writeBody
            // encodes the nested network configuration.
            writeBody(stream, (TLProtocolConfig) value);
        }

        @Override
        public Object decode(Reader stream) {
            return readBody(stream);
        }

        public TLProtocolConfig readBody(Reader stream) {
            // The arguments are evaluated left to right, so the reads run in wire order: a
            // boolean, two int32 values, the nested configuration, and a final int32. The nested
            // value is decoded through TLNetworkConfiguration's boxed codec, so in the middle of
            // this body it is read in its boxed form.
            return new TLProtocolConfig(BooleanCodec.INSTANCE.readBoolean(stream), Int32Codec.INSTANCE.readInt32(stream), Int32Codec.INSTANCE.readInt32(stream), TLNetworkConfiguration.BoxedCodec.INSTANCE.decode(stream), Int32Codec.INSTANCE.readInt32(stream));
        }

        public void writeBody(Writer stream, TLProtocolConfig r) throws EncodingException {
            // Capacity is reserved for the full body first, so bodySize has to include every field
            // written below, including the nested configuration's boxed size.
            ensureCapacity(stream, bodySize(r));
            BooleanCodec.INSTANCE.encode(stream, r.testMode);
            Int32Codec.INSTANCE.encode(stream, r.thisDc);
            Int32Codec.INSTANCE.encode(stream, r.sessionExpireTimeout);
            // The nested configuration is written through its boxed codec, which keeps it
            // symmetric with readBody. The primitive fields around it use bare boolean and int32
            // codecs.
            TLNetworkConfiguration.BoxedCodec.INSTANCE.encode(stream, r.networkConfiguration);
            Int32Codec.INSTANCE.encode(stream, r.maxPacketLength);
        }

        public int bodySize(TLProtocolConfig r) {
            // The total is the boolean, the three int32 values and the boxed size of the nested
            // configuration. The terms follow the same order and codecs as writeBody.
            return BooleanCodec.INSTANCE.size(r.testMode) + Int32Codec.INSTANCE.size(r.thisDc) + Int32Codec.INSTANCE.size(r.sessionExpireTimeout) + TLNetworkConfiguration.BoxedCodec.INSTANCE.size(r.networkConfiguration) + Int32Codec.INSTANCE.size(r.maxPacketLength);
        }
    }

    /**
     * This is a compile-time constant, so the BoxedCodec constructor and toString can use it
     * although it is declared last.
     */
    public static final int CONSTRUCTOR_ID = 0xa49f5ebd;
}
