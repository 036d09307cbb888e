/*
 * Bundles a relayOnly flag with a list of TLTurnConfig entries into one message that can be
 * written tagged or bare. BareCodec writes the Boolean first and then the list through the shared
 * GenericCodec.turnConfigVector, and it reads them back in that order. computeSize adds the two
 * parts so that writeConfigs can reserve space once. The tagged path goes through BoxedCodec,
 * which hands the body to BareCodec.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLTurnConfigs extends TLTypeCommon implements TLModel {

    /**
     * Written, read and sized through BooleanCodec.
     */
    private Boolean relayOnly;

    /**
     * Encoded as a vector by GenericCodec.turnConfigVector; the constructor keeps the list
     * reference it is given, and getTurns returns that same reference.
     */
    private List<TLTurnConfig> turns;

    public TLTurnConfigs() {
    }

    public TLTurnConfigs(Boolean relayOnly, List<TLTurnConfig> turns) {
        this.relayOnly = relayOnly;
        this.turns = turns;
    }

    @Override
    public final int bareSize() {
        // Same integer that BoxedCodec passes to its base class.
        return 586480358;
    }

    public final Boolean getRelayOnly() {
        return relayOnly;
    }

    public final List<TLTurnConfig> getTurns() {
        return turns;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            BoxedCodec.INSTANCE.encode(writer, this);
        } else {
            BareCodec.INSTANCE.writeConfigs(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        if (boxed) {
            return BoxedCodec.INSTANCE.size(this);
        } else {
            return BareCodec.INSTANCE.computeSize(this);
        }
    }


    @Override
    public String toString() {
        // Calls relayOnly.toString() directly, so relayOnly must be non-null for printing to work;
        // the list is rendered by Formatters.formatVector.
        return "TLTurnConfigs{" + hashCode() + "}[#22f4fae6]" +
                "(" +
                "relayOnly: " +
                relayOnly.toString() +
                ", turns: " +
                Formatters.formatVector(turns) +
                ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLTurnConfigs> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(586480358, BareCodec.INSTANCE);
        }
    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final BareCodec INSTANCE = new BareCodec();

        @Override
        public final void encode(Writer writer, Object value) throws EncodingException {
            writeConfigs(writer, (TLTurnConfigs) value);
        }

        @Override
        public final Object decode(Reader reader) {
            return readConfigs(reader);
        }

        public TLTurnConfigs readConfigs(Reader reader) {
            // Arguments are evaluated left to right, so the Boolean is read before the vector,
            // which matches the order in writeConfigs.
            return new TLTurnConfigs(BooleanCodec.INSTANCE.readBoolean(reader), GenericCodec.turnConfigVector.decode(reader));
        }

        public void writeConfigs(Writer writer, TLTurnConfigs value) throws EncodingException {
            // Grows the writer once for both parts before either is written.
            ensureCapacity(writer, computeSize(value));
            BooleanCodec.INSTANCE.encode(writer, value.relayOnly);
            GenericCodec.turnConfigVector.encode(writer, value.turns);
        }

        public int computeSize(TLTurnConfigs value) {
            // If BooleanCodec reports 4 bytes and the vector codec reports 60, the bare size is
            // 64.
            return BooleanCodec.INSTANCE.size(value.relayOnly) + GenericCodec.turnConfigVector.size(value.turns);
        }

        @Override
        public final int size(Object value) {
            return computeSize((TLTurnConfigs) value);
        }
    }
}
