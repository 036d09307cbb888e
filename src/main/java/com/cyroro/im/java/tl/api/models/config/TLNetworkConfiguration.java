/*
 * Wraps a list of data-center configurations, each an id with its endpoints, and converts it to
 * and from a wire form. The bare body holds only that list, which
 * GenericCodec.dcConfigurationVector handles. Through it this type nests TLDcConfiguration, which
 * in turn nests TLDcEndpoint variants. BoxedCodec wraps the bare codec with CONSTRUCTOR_ID, and
 * write and size pick boxed or bare by the flag.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLNetworkConfiguration extends TLTypeCommon implements TLModel {

    public static final int CONSTRUCTOR_ID = 0xd4751865;

    /**
     * The constructor stores this list reference and the getter returns it unchanged, so changing
     * the list afterwards changes what encode writes and what computeSize reports.
     */
    private List<TLDcConfiguration> dcConfigurations;

    public TLNetworkConfiguration() {
    }

    public TLNetworkConfiguration(List<TLDcConfiguration> dcConfigurations) {
        this.dcConfigurations = dcConfigurations;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final List<TLDcConfiguration> getDcConfigurations() {
        return dcConfigurations;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.encode(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.computeSize(this);
    }

    @Override
    public String toString() {
        return "TLNetworkConfiguration{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "dcConfigurations: " + Formatters.formatVector(dcConfigurations) +
                ")";
    }

    /**
     * Pairs CONSTRUCTOR_ID with BareCodec.INSTANCE; its shared INSTANCE is what write and size use
     * when boxed is true.
     */
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLNetworkConfiguration> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            // A value of any other type fails here with ClassCastException before any size is
            // computed.
            TLNetworkConfiguration value = (TLNetworkConfiguration) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            TLNetworkConfiguration value = (TLNetworkConfiguration) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLNetworkConfiguration read(Reader reader) {
            // The whole bare body is the single list decoded by
            // GenericCodec.dcConfigurationVector.
            return new TLNetworkConfiguration(
                    GenericCodec.dcConfigurationVector.decode(reader));
        }

        public void encode(Writer writer, TLNetworkConfiguration object) throws EncodingException {
            // computeSize and the write both use GenericCodec.dcConfigurationVector. The reserved
            // size matches only if the list is left unchanged between the two calls.
            ensureCapacity(writer, computeSize(object));
            GenericCodec.dcConfigurationVector.encode(writer, object.dcConfigurations);
        }

        public int computeSize(TLNetworkConfiguration object) {
            // The vector codec's size alone, since the list is the only field in the bare body.
            return 0 +
                    + GenericCodec.dcConfigurationVector.size(object.dcConfigurations);
        }

    }

}
