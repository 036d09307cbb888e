/*
 * Groups TURN server entries with a relayOnly flag and converts them to and from binary form.
 * write and size choose either BoxedCodec, built with the id 110209388, or BareCodec. BareCodec
 * handles the TLTurn list through GenericCodec.turnVectorCodec and then the flag through
 * BooleanCodec, in that order for writing, sizing and reading. TLConfiguration writes and reads
 * this record through its BoxedCodec.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.administration.GenericCodec;
import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLTurnConfiguration extends TLTypeCommon implements TLModel {
    /**
     * Encoded whole by GenericCodec.turnVectorCodec, before relayOnly.
     */
    private List<TLTurn> turns;

    /**
     * A boxed Boolean. toString calls relayOnly.toString(), so a null value throws
     * NullPointerException there.
     */
    private Boolean relayOnly;

    public TLTurnConfiguration() {
    }

    public TLTurnConfiguration(List<TLTurn> turns, Boolean relayOnly) {
        this.turns = turns;
        this.relayOnly = relayOnly;
    }

    @Override
    public final int bareSize() {
        return 110209388;
    }

    @Override
    public final void write(Writer writer, boolean shouldWriteDefinitionId) throws EncodingException {
        // True encodes through BoxedCodec around BareCodec.instance; false writes the list and the
        // flag with no id.
        if (shouldWriteDefinitionId) {
            BoxedCodec.instance.encode(writer, this);
        } else {
            BareCodec.instance.serialize(writer, this);
        }
    }

    @Override
    public final int size(boolean shouldIncludeDefinitionId) {
        return shouldIncludeDefinitionId ? BoxedCodec.instance.size(this) :
                BareCodec.instance.computeSize(this);
    }

    @Override
    public String toString() {
        // turns is formatted by Formatters.formatVector, while relayOnly.toString() is called
        // directly.
        return "TLTurnConfiguration{" + this.hashCode() + "}[#0691a96c](turns: " +
                Formatters.formatVector(this.turns) + ", relayOnly: " + this.relayOnly.toString() + ")";
    }


    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec instance = new BareCodec();

        @Override
        public int size(Object object) {
            return this.computeSize((TLTurnConfiguration) object);
        }

        @Override
        public void encode(Writer writer, Object object) throws EncodingException {
            this.serialize(writer, (TLTurnConfiguration) object);
        }

        @Override
        public Object decode(Reader reader) {
            return this.deserialize(reader);
        }

        public TLTurnConfiguration deserialize(Reader reader) {
            // Left-to-right evaluation decodes the whole turns list before the boolean, matching
            // serialize.
            return new TLTurnConfiguration(
                    GenericCodec.turnVectorCodec.decode(reader),
                    BooleanCodec.INSTANCE.readBoolean(reader)
            );
        }

        public void serialize(Writer writer, TLTurnConfiguration configuration) throws EncodingException {
            // ensureCapacity gets the list size plus the boolean size before writing starts.
            this.ensureCapacity(writer, this.computeSize(configuration));
            GenericCodec.turnVectorCodec.encode(writer, configuration.turns);
            BooleanCodec.INSTANCE.encode(writer, configuration.relayOnly);
        }

        public int computeSize(TLTurnConfiguration configuration) {
            // The vector codec's size for the list plus BooleanCodec's size for the flag;
            // serialize uses the same total.
            return GenericCodec.turnVectorCodec.size(configuration.turns) +
                    BooleanCodec.INSTANCE.size(configuration.relayOnly);
        }
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTurnConfiguration> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            // Pairs the id, equal to bareSize, with BareCodec.instance.
            super(110209388, BareCodec.instance);
        }
    }

}
