/*
 * Holds one server configuration record and converts it to and from the binary form used by the
 * tl.base Reader and Writer. The record has a version number, a TURN configuration, a list of
 * endpoints and a spam configuration. write and size choose between two codecs. BoxedCodec wraps
 * the record with the definition id 196427353. BareCodec handles only the fields, and it writes,
 * sizes and reads them in one fixed order: version, turn, endpoints, spam. Each nested value goes
 * through its own codec, so those types set the layout of turn, endpoints and spam.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.administration.models.server.configuration.spam.TLSpamConfiguration;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLConfiguration extends TLTypeCommon implements TLModel {
    /**
     * Stored first in the bare form, as a 32-bit integer through Int32Codec.
     */
    private Integer version;

    private TLTurnConfiguration turn;

    /**
     * Elements are TLEndpoint subtypes; the whole list is encoded, sized and decoded by
     * GenericCodec.endpointVectorCodec.
     */
    private List<TLEndpoint> endpoints;

    private TLSpamConfiguration spam;

    /**
     * Leaves all four fields null; toString and the codecs read every field, so a record built
     * this way is not ready for them.
     */
    public TLConfiguration() {
    }

    public TLConfiguration(Integer version, TLTurnConfiguration turn, List<TLEndpoint> endpoints,
                           TLSpamConfiguration spam) {
        this.version = version;
        this.turn = turn;
        this.endpoints = endpoints;
        this.spam = spam;
    }

    @Override
    public final int bareSize() {
        return 196427353;
    }

    @Override
    public final void write(Writer writer, boolean shouldWriteDefinitionId) throws EncodingException {
        // When the id is wanted, encoding goes through BoxedCodec, which was built around
        // BareCodec.instance; otherwise only the four fields are written.
        if (shouldWriteDefinitionId) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean shouldIncludeDefinitionId) {
        // Mirrors write: true sizes the boxed form through BoxedCodec, and false returns
        // computeSize, the sum of the bare field sizes.
        return shouldIncludeDefinitionId ? BoxedCodec.instance.size(this) :
                BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // Calls toString on version, turn and spam directly, so a null in any of them throws
        // NullPointerException; endpoints goes through Formatters.formatVector.
        return "TLConfiguration{" + this.hashCode() + "}[#0bb53e59](version: " +
                this.version.toString() + ", turn: " + this.turn.toString() + ", endpoints: " +
                Formatters.formatVector(this.endpoints) + ", spam: " + this.spam.toString() + ")";
    }


    /**
     * A single stateless instance is shared; the Object overloads cast to TLConfiguration, so any
     * other argument type throws ClassCastException.
     */
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return this.computeSize((TLConfiguration) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            this.serialize(writer, (TLConfiguration) object);
        }

        @Override
        public Object decode(Reader reader) {
            return this.deserialize(reader);
        }

        public TLConfiguration deserialize(Reader reader) {
            // Java evaluates constructor arguments left to right, so the fields are read in
            // exactly the order serialize writes them; reordering these arguments would misread
            // the stream.
            return new TLConfiguration(
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLTurnConfiguration.BoxedCodec.instance.decode(reader),
                    GenericCodec.endpointVectorCodec.decode(reader),
                    TLSpamConfiguration.BoxedCodec.instance.decode(reader)
            );
        }

        public void serialize(Writer writer, TLConfiguration configuration) throws EncodingException {
            // Passes the full record size from computeSize to ensureCapacity before any field is
            // written.
            this.ensureCapacity(writer, this.computeSize(configuration));
            Int32Codec.INSTANCE.encode(writer, configuration.version);
            // Turn and spam use their types' boxed codecs, the same ones deserialize reads them
            // back with.
            TLTurnConfiguration.BoxedCodec.instance.encode(writer, configuration.turn);
            GenericCodec.endpointVectorCodec.encode(writer, configuration.endpoints);
            TLSpamConfiguration.BoxedCodec.instance.encode(writer, configuration.spam);
        }

        public int computeSize(TLConfiguration configuration) {
            // Sums the four parts in write order. Turn and spam are sized with the same boxed
            // codecs serialize uses, so the total matches what serialize emits.
            return Int32Codec.INSTANCE.size(configuration.version) +
                    TLTurnConfiguration.BoxedCodec.instance.size(configuration.turn) +
                    GenericCodec.endpointVectorCodec.size(configuration.endpoints) +
                    TLSpamConfiguration.BoxedCodec.instance.size(configuration.spam);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLConfiguration> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the definition id, equal to what bareSize returns, with the bare codec that
            // handles the fields.
            super(196427353, BareCodec.instance);
        }
    }

}
