/*
 * Models a call record as one TL constructor and turns it into bytes and back. It holds four int
 * fields, a peer and a call state. Callers use write or size with a boxed flag. The flag picks
 * BoxedCodec, which is built from HEADER and BareCodec, or BareCodec on its own. BareCodec reads
 * and writes the six fields in one fixed order, and bodySize counts the same six fields, so the
 * capacity it asks for matches what is then written.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLPeer;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #8110cc75.
 * <pre>{@code
 *   id:int
 *   from:int
 *   to:Peer
 *   state:CallState
 *   startTime:int
 *   endTime:int
 * }</pre>
 */
public final class TLCall extends TLTypeCommon implements TLModel {
    /**
     * These fields have no accessors here. Only the nested codecs reach them, since nested classes
     * may read the enclosing class's private members.
     */
    private Integer callId;
    private Integer fromId;
    private TLPeer toPeer;
    private TLCallState state;
    private Integer startTime;
    private Integer endTime;

    /**
     * Leaves every field null. toString then throws NullPointerException, because it calls
     * toString on each field.
     */
    public TLCall() {
    }

    public TLCall(Integer callId,
                  Integer fromId,
                  TLPeer toPeer,
                  TLCallState state,
                  Integer startTime,
                  Integer endTime) {
        this.callId = callId;
        this.fromId = fromId;
        this.toPeer = toPeer;
        this.state = state;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final int bareSize() {
        return TLCall.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLCall.BoxedCodec.instance.encode(writer, this);
        } else {
            TLCall.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLCall.BoxedCodec.instance.size(this) : TLCall.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + hashCode() + "}[#8110cc75](id: " + callId.toString() + ", from: " + fromId.toString() + ", to: " + toPeer.toString() + ", state: " + state.toString() + ", startTime: " + startTime.toString() + ", endTime: " + endTime.toString() + ")";
    }

    /**
     * Public bare codec for TLCall
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLCall.BareCodec instance = new TLCall.BareCodec();

        public TLCall readBody(Reader reader) {
            // Java evaluates arguments left to right, so the reads happen in parameter order: id,
            // from, peer, state, start, end. This must stay the same order that writeBody uses.
            return new TLCall(
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    TLPeer.BoxedCodec.instance.readType(reader),
                    TLCallState.BoxedCodec.instance.readType(reader),
                    Int32Codec.INSTANCE.readInt32(reader),
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLCall value) throws EncodingException {
            // Room for the whole body is requested once, sized by bodySize, before the first field
            // is written.
            ensureCapacity(writer, bodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.callId);
            Int32Codec.INSTANCE.encode(writer, value.fromId);
            // The peer and the state go out through their own boxed codecs, while the four int
            // fields go out bare through Int32Codec.
            TLPeer.BoxedCodec.instance.encode(writer, value.toPeer);
            TLCallState.BoxedCodec.instance.encode(writer, value.state);
            Int32Codec.INSTANCE.encode(writer, value.startTime);
            Int32Codec.INSTANCE.encode(writer, value.endTime);
        }

        public int bodySize(TLCall value) {
            // Adds up the six field sizes. The peer and state use their boxed sizes, to match the
            // boxed writes in writeBody.
            return Int32Codec.INSTANCE.size(value.callId)
                    + Int32Codec.INSTANCE.size(value.fromId)
                    + TLPeer.BoxedCodec.instance.size(value.toPeer)
                    + TLCallState.BoxedCodec.instance.size(value.state)
                    + Int32Codec.INSTANCE.size(value.startTime)
                    + Int32Codec.INSTANCE.size(value.endTime);
        }

        @Override
        public int size(Object value) {
            return bodySize((TLCall) value);
        }

        @Override
        public void encode(Writer writer, Object value) throws EncodingException {
            writeBody(writer, (TLCall) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLCall
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLCall> {
        public final static TLCall.BoxedCodec instance = new TLCall.BoxedCodec();

        public BoxedCodec() {
            // Pairs this constructor's HEADER with the bare codec for the boxed form.
            super(HEADER, TLCall.BareCodec.instance);
        }
    }

    /**
     * Signed form of #8110cc75: 0x8110cc75 is 2165361781, and subtracting 2^32 gives -2129605515.
     * It is a constant expression, so it is already set when BoxedCodec.instance is built.
     */
    public final static int HEADER = -2129605515;
}
