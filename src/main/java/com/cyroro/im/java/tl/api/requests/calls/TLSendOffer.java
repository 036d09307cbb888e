/*
 * Holds one call request made of a peer, an audio-only flag, a payload string and TURN configs,
 * and converts it to and from the TL wire format. BareCodec does the field work: sizeOf adds up
 * the four field sizes, write reserves that many bytes and then encodes the fields, and read
 * decodes them back in the same order. BoxedCodec wraps BareCodec with the constructor id. The
 * instance methods write and size choose between the two codecs by their boxed flag, and
 * responseCodec gives the codec for the reply.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.api.models.calls.TLSendOfferResponse;
import com.cyroro.im.java.tl.api.models.calls.TLTurnConfigs;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.StringCodec;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.utils.Formatters;

public final class TLSendOffer extends TLTypeCommon implements TLConversationRequest, TLCall<TLSendOfferResponse> {
    /**
     * Its type matches the TLCall type argument, so a caller can decode the reply to this request
     * with it.
     */
    public static final TLSendOfferResponse.BoxedCodec responseCodec = TLSendOfferResponse.BoxedCodec.instance;
    
    private TLInputPeer peer;
    
    private Boolean audioOnly;
    
    private String payload;
    
    private TLTurnConfigs turnConfigs;
    
    /**
     * Leaves every field null; BareCodec.read builds instances through the four-argument
     * constructor instead.
     */
    public TLSendOffer() {
    }
    
    public TLSendOffer(TLInputPeer peer, Boolean audioOnly, String payload, TLTurnConfigs turnConfigs) {
        this.peer = peer;
        this.audioOnly = audioOnly;
        this.payload = payload;
        this.turnConfigs = turnConfigs;
    }
    

    // TL constructor id (#c78e5170)
    @Override
    public final int bareSize() {
        // Despite the method name, this returns the constructor id, not a byte count; it must stay
        // equal to the value BoxedCodec passes to its super constructor, since both identify this
        // request.
        return -946974352;
    }
    
    @Override
    public final void write(final Writer w, boolean boxed) throws EncodingException {
        // Boxed output goes through BoxedCodec, which is built with the id and BareCodec.INSTANCE;
        // bare output writes only the fields.
        if (boxed) {
            BoxedCodec.INSTANCE.encode(w, this);
        } else {
            BareCodec.INSTANCE.write(w, this);
        }
    }

    @Override
    public final int size(boolean boxed) {
        return boxed ? BoxedCodec.INSTANCE.size(this) : BareCodec.INSTANCE.sizeOf(this);
    }
    
    @Override
    public String toString() {
        return "TLSendOffer{" + hashCode() + "}[#c78e5170](peer: " + peer.toString() + ", audioOnly: " + audioOnly.toString() + ", payload: " + Formatters.formatString(payload) + ", turnConfigs: " + turnConfigs.toString() + ")";
    }
    
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLSendOffer> {
        public static final TLSendOffer.BoxedCodec INSTANCE = new TLSendOffer.BoxedCodec();
        
        public BoxedCodec() {
            // Reading BareCodec.INSTANCE while BoxedCodec.INSTANCE is being created starts
            // BareCodec's class initialization first, so the delegate is set by the time it is
            // passed in.
            super(-946974352, BareCodec.INSTANCE);
        }
    }
    
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLSendOffer.BareCodec INSTANCE = new TLSendOffer.BareCodec();
        
        @Override
        public int size(Object entity) {
            return sizeOf((TLSendOffer) entity);
        }
        
        @Override
        public void encode(Writer writer, Object entity) throws EncodingException {
            write(writer, (TLSendOffer) entity);
        }
        
        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
        
        public TLSendOffer read(final Reader r) {
            // Java evaluates arguments left to right, so fields come off the reader as peer,
            // audioOnly, payload, turnConfigs, the same order write uses; reordering either side
            // would misread every later field.
            return new TLSendOffer((TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(r), BooleanCodec.INSTANCE.readBoolean(r), StringCodec.instance.readString(r), TLTurnConfigs.BoxedCodec.INSTANCE.decode(r));
        }
        
        public void write(final Writer w, final TLSendOffer entity) throws EncodingException {
            // Reserves the full bare size before the first field is written, so any field added to
            // write must also be added to sizeOf.
            ensureCapacity(w, sizeOf(entity));
            TLInputPeer.BoxedCodec.instance.encode(w, entity.peer);
            BooleanCodec.INSTANCE.encode(w, entity.audioOnly);
            StringCodec.instance.writeString(w, entity.payload);
            TLTurnConfigs.BoxedCodec.INSTANCE.encode(w, entity.turnConfigs);
        }
        
        public int sizeOf(final TLSendOffer entity) {
            // The payload term comes from StringCodec and varies with the string's length; the
            // other three terms come from their own codecs.
            return 0 + TLInputPeer.BoxedCodec.instance.size(entity.peer) + BooleanCodec.INSTANCE.size(entity.audioOnly) + StringCodec.instance.stringSize(entity.payload) + TLTurnConfigs.BoxedCodec.INSTANCE.size(entity.turnConfigs);
        }
    }
}
