/*
 * Holds the single int callId of an offer response and turns it into bytes and back. write and
 * size route boxed calls through BoxedCodec, which is built from HEADER and BareCodec, and bare
 * calls straight to BareCodec. The bare body is just the one int, read and written by Int32Codec.
 * getCallId is the only way to read the value from outside the class.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;

/**
 * Constructor #b3a59d7b.
 * <pre>{@code
 *   callId:int
 * }</pre>
 */
public final class TLSendOfferResponse extends TLTypeCommon implements TLModel {
    /**
     * Written and read only by the nested codecs, which may reach the enclosing class's private
     * fields; getCallId exposes it for reading.
     */
    private Integer callId;

    /**
     * Leaves callId null. With it null, toString throws NullPointerException and getCallId returns
     * null.
     */
    public TLSendOfferResponse() {
    }

    /**
     * Keeps the given Integer as is; a null passed here gives the same toString failure as the
     * no-arg constructor.
     */
    public TLSendOfferResponse(Integer callId) {
        this.callId = callId;
    }

    @Override
    public final int bareSize() {
        // Returns HEADER, the value BoxedCodec is also given.
        return TLSendOfferResponse.HEADER;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if (boxed) {
            TLSendOfferResponse.BoxedCodec.instance.encode(writer, this);
        } else {
            TLSendOfferResponse.BareCodec.instance.writeBody(writer, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? TLSendOfferResponse.BoxedCodec.instance.size(this) : TLSendOfferResponse.BareCodec.instance.bodySize(this);
    }

    @Override
    public String toString() {
        // Calls toString on callId directly, so it needs callId to be non-null.
        return getClass().getSimpleName() + "{" + hashCode() + "}[#b3a59d7b](callId: " + callId.toString() + ")";
    }

    /**
     * Public bare codec for TLSendOfferResponse
     */
    public final static class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public final static TLSendOfferResponse.BareCodec instance = new TLSendOfferResponse.BareCodec();

        public TLSendOfferResponse readBody(Reader reader) {
            // Reads exactly one int32, which is the whole bare body.
            return new TLSendOfferResponse(
                    Int32Codec.INSTANCE.readInt32(reader)
            );
        }

        public void writeBody(Writer writer, TLSendOfferResponse value) {
            // Capacity comes from bodySize, which counts the same single field that is written
            // next.
            ensureCapacity(writer, bodySize(value));
            Int32Codec.INSTANCE.encode(writer, value.callId);
        }

        public int bodySize(TLSendOfferResponse value) {
            // The body size is just the encoded size of callId, since it is the only field.
            return Int32Codec.INSTANCE.size(value.callId);
        }

        @Override
        public int size(Object value) {
            return bodySize((TLSendOfferResponse) value);
        }

        @Override
        public void encode(Writer writer, Object value){
            writeBody(writer, (TLSendOfferResponse) value);
        }

        @Override
        public Object decode(Reader reader) {
            return readBody(reader);
        }
    }

    /**
     * Public boxed codec for TLSendOfferResponse
     */
    public final static class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendOfferResponse> {
        public final static TLSendOfferResponse.BoxedCodec instance = new TLSendOfferResponse.BoxedCodec();

        public BoxedCodec() {
            // Pairs this constructor's HEADER with the bare codec for the boxed form.
            super(HEADER, TLSendOfferResponse.BareCodec.instance);
        }
    }

    /**
     * Signed form of #b3a59d7b: 0xb3a59d7b is 3013975419, and subtracting 2^32 gives -1280991877.
     * It is a compile-time constant, so it is set before BoxedCodec.instance is built.
     */
    public final static int HEADER = -1280991877;

    //region getters&setters
    public final Integer getCallId() {
        // Returns the stored Integer itself, which is null when the no-arg constructor was used.
        return callId;
    }
    //endregion
}
