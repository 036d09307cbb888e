/*
 * Pairs an integer id with a list of endpoints and converts the pair to and from a wire form. The
 * bare body is the int followed by the list, and GenericCodec.dcEndpointVector reads, writes and
 * measures the list. The boxed form goes through BoxedCodec, which is built on CONSTRUCTOR_ID and
 * the bare codec. write and size choose between the two by the boxed flag, and encode reserves
 * computeSize room before writing.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLDcConfiguration extends TLTypeCommon implements TLModel {

    public static final int CONSTRUCTOR_ID = 0xf7f6f9eb;

    private Integer dcId;

    /**
     * Elements may be any TLDcEndpoint variant. The constructor stores the caller's list reference
     * and getEndpoints returns that same reference, so later changes by the caller show up in
     * encoding and sizing.
     */
    private List<TLDcEndpoint> endpoints;

    public TLDcConfiguration() {
    }

    public TLDcConfiguration(Integer dcId, List<TLDcEndpoint> endpoints) {
        this.dcId = dcId;
        this.endpoints = endpoints;
    }

    @Override
    public final int bareSize() {
        return CONSTRUCTOR_ID;
    }

    public final Integer getDcId() {
        return dcId;
    }

    public final List<TLDcEndpoint> getEndpoints() {
        return endpoints;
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
        // dcId is dereferenced and must be non-null; the list is passed as is to
        // Formatters.formatVector.
        return "TLDcConfiguration{" + hashCode() + "}" + "[#" + Integer.toHexString(CONSTRUCTOR_ID) + "]" +
                "(" +
                    "dcId: " + dcId.toString() + ", " +
                    "endpoints: " + Formatters.formatVector(endpoints) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLDcConfiguration> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(CONSTRUCTOR_ID, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public int size(Object object) {
            TLDcConfiguration value = (TLDcConfiguration) object;
            return computeSize(value);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            TLDcConfiguration value = (TLDcConfiguration) object;
            encode(writer, value);
        }

        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }

        public TLDcConfiguration read(Reader reader) {
            // The id is read before the vector, matching encode. Because arguments are evaluated
            // left to right, swapping these two arguments would change the read order.
            return new TLDcConfiguration(
                    Int32Codec.INSTANCE.readInt32(reader),
                    GenericCodec.dcEndpointVector.decode(reader));
        }

        public void encode(Writer writer, TLDcConfiguration object) throws EncodingException {
            // computeSize measures the list with the same GenericCodec.dcEndpointVector that
            // writes it. The list must not change between the reserve and the write.
            ensureCapacity(writer, computeSize(object));
            Int32Codec.INSTANCE.encode(writer, object.dcId);
            GenericCodec.dcEndpointVector.encode(writer, object.endpoints);
        }

        public int computeSize(TLDcConfiguration object) {
            // Size of the id plus whatever size the vector codec reports for the list; both terms
            // use the same codecs as encode.
            return 0 +
                    + Int32Codec.INSTANCE.size(object.dcId)
                    + GenericCodec.dcEndpointVector.size(object.endpoints);
        }

    }

}
