/*
 * Describes a request holding a list of broadcast receivers, a 64-bit random id and one message
 * content, whose reply is decoded as TLSendBroadcastResponse. The bare body is the receiver vector
 * from GenericCodec.inputBroadcastReceiverVector, then randomId through Int64Codec, then the
 * content through TLInputMessageContent's boxed codec. read, write and sizeOf all follow that
 * three-part order. The boxed codec pairs this body with the constructor id, and the instance
 * write and size methods pick a codec by their boxed flag.
 */
package com.cyroro.im.java.tl.api.requests.messages;

import com.cyroro.im.java.tl.api.GenericCodec;
import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.api.models.messages.TLInputBroadcastReceiver;
import com.cyroro.im.java.tl.api.models.messages.TLInputMessageContent;
import com.cyroro.im.java.tl.api.models.messages.TLSendBroadcastResponse;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int64Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

import java.util.List;

public final class TLSendBroadcast extends TLTypeCommon implements TLOrganizationRequest, TLCall<TLSendBroadcastResponse> {

    /**
     * The reply codec is reached through a field named INSTANCE here, whereas the other types in
     * this package use instance.
     */
    public static final TLSendBroadcastResponse.BoxedCodec responseCodec;

    static {
        responseCodec = TLSendBroadcastResponse.BoxedCodec.INSTANCE;
    }

    /**
     * Held by reference and read only when sizing or encoding, so the receiver list's contents at
     * that moment are what get sent.
     */
    private List<TLInputBroadcastReceiver> receivers;
    /**
     * This is Long rather than long, so it stays null until the three-argument constructor sets
     * it; toString dereferences it.
     */
    private Long randomId;
    private TLInputMessageContent content;

    public TLSendBroadcast() {
    }

    public TLSendBroadcast(List<TLInputBroadcastReceiver> receivers, Long randomId, TLInputMessageContent content) {
        this.receivers = receivers;
        this.randomId = randomId;
        this.content = content;
    }

    // TL constructor id (#632e499a)
    @Override
    public final int bareSize() {
        // The same id is passed to the BoxedCodec constructor below.
        return 1663977882;
    }

    @Override
    public final void write(Writer writer, boolean boxed) throws EncodingException {
        if(boxed) {
            TLSendBroadcast.BoxedCodec.instance.encode(writer, this);
        } else {
            TLSendBroadcast.BareCodec.instance.write(writer, this);
        }

    }

    @Override
    public final int size(boolean boxed) {
        return boxed?TLSendBroadcast.BoxedCodec.instance.size(this):TLSendBroadcast.BareCodec.instance.sizeOf(this);
    }

    @Override
    public String toString() {
        // randomId and content are dereferenced directly and must be non-null, whereas receivers
        // goes through Formatters.formatVector.
        return "TLSendBroadcast{" + this.hashCode() + "}[#632e499a](receivers: " + Formatters.formatVector(this.receivers) + ", randomId: " + this.randomId.toString() + ", content: " + this.content.toString() + ")";
    }

    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendBroadcast> {

        public static final TLSendBroadcast.BoxedCodec instance = new TLSendBroadcast.BoxedCodec();

        public BoxedCodec() {
            super(1663977882, TLSendBroadcast.BareCodec.instance);
        }

    }

    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {

        public static final TLSendBroadcast.BareCodec instance = new TLSendBroadcast.BareCodec();

        @Override
        public int size(Object obj) {
            return this.sizeOf((TLSendBroadcast)obj);
        }

        @Override
        public void encode(Writer w, Object obj) throws EncodingException {
            this.write(w, (TLSendBroadcast)obj);
        }

        @Override
        public Object decode(Reader r) {
            return this.read(r);
        }

        public TLSendBroadcast read(Reader r) {
            // Because Java evaluates arguments left to right, the receivers are decoded first,
            // then the 64-bit id, then the boxed content, which is cast to TLInputMessageContent.
            return new TLSendBroadcast(GenericCodec.inputBroadcastReceiverVector.decode(r), Int64Codec.INSTANCE.readInt64(r), (TLInputMessageContent)TLInputMessageContent.BoxedCodec.instance.decode(r));
        }

        public void write(Writer writer, TLSendBroadcast obj) throws EncodingException {
            // Reserves the combined size of all three parts before the receiver vector is written.
            this.ensureCapacity(writer, this.sizeOf(obj));
            GenericCodec.inputBroadcastReceiverVector.encode(writer, obj.receivers);
            Int64Codec.INSTANCE.encode(writer, obj.randomId);
            TLInputMessageContent.BoxedCodec.instance.encode(writer, obj.content);
        }

        public int sizeOf(TLSendBroadcast obj) {
            // Adds the three part sizes in the order write emits them, so size(false) matches the
            // bare encoding.
            return GenericCodec.inputBroadcastReceiverVector.size(obj.receivers) + Int64Codec.INSTANCE.size(obj.randomId) + TLInputMessageContent.BoxedCodec.instance.size(obj.content);
        }

    }

}
