/*
 * Holds a call request that reports a connection flag for a call id with a given peer, and
 * converts it to and from the TL wire format. BareCodec.sizeOf adds the sizes of peer, the 32-bit
 * call id and the boolean. BareCodec.write reserves that total and encodes the three fields in
 * order, and read decodes them in the same order. BoxedCodec adds the constructor id around the
 * same bare codec. The reply is a TPLVoidz, decoded with responseCodec.
 */
package com.cyroro.im.java.tl.api.requests.calls;

import com.cyroro.im.java.tl.api.models.TLConversationRequest;
import com.cyroro.im.java.tl.api.models.TLInputPeer;
import com.cyroro.im.java.tl.base.BooleanCodec;
import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.Int32Codec;
import com.cyroro.im.java.tl.base.Reader;
import com.cyroro.im.java.tl.base.TLCall;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.base.Writer;
import com.cyroro.im.java.tl.tpl.models.TPLVoidz;

public final class TLUpdateConnectionState extends TLTypeCommon implements TLConversationRequest, TLCall<TPLVoidz> {
    /**
     * This codec matches the TLCall type argument, so the reply to this request decodes as
     * TPLVoidz.
     */
    public static final TPLVoidz.BoxedCodec responseCodec = TPLVoidz.BoxedCodec.instance;
    
    private TLInputPeer peer;
    
    private Integer callId;
    
    private Boolean connected;
    
    /**
     * Fields stay null until set through the three-argument constructor, which is the one read
     * uses.
     */
    public TLUpdateConnectionState() {
    }
    
    public TLUpdateConnectionState(TLInputPeer peer, Integer callId, Boolean connected) {
        this.peer = peer;
        this.callId = callId;
        this.connected = connected;
    }
    

    // TL constructor id (#a8c908d2)
    @Override
    public final int bareSize() {
        // Returns the constructor id, not a size, and must match the literal given to BoxedCodec's
        // super constructor.
        return -1463220014;
    }
    
    @Override
    public final void write(final Writer w, boolean boxed) throws EncodingException {
        // The boxed flag only selects the codec; either path ends in BareCodec.write for the
        // fields.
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
        return "TLUpdateConnectionState{" + hashCode() + "}[#a8c908d2](peer: " + peer.toString() + ", callId: " + callId.toString() + ", connected: " + connected.toString() + ")";
    }
    
    public static final class BoxedCodec extends com.cyroro.im.java.tl.base.BoxedCodec<TLUpdateConnectionState> {
        public static final TLUpdateConnectionState.BoxedCodec INSTANCE = new TLUpdateConnectionState.BoxedCodec();
        
        public BoxedCodec() {
            // Touching BareCodec.INSTANCE here initializes BareCodec first, so the boxed codec
            // receives a non-null delegate.
            super(-1463220014, BareCodec.INSTANCE);
        }
    }
    
    public static final class BareCodec extends com.cyroro.im.java.tl.base.BareCodec {
        public static final TLUpdateConnectionState.BareCodec INSTANCE = new TLUpdateConnectionState.BareCodec();
        
        @Override
        public int size(Object entity) {
            return sizeOf((TLUpdateConnectionState) entity);
        }
        
        @Override
        public void encode(Writer writer, Object entity) throws EncodingException {
            write(writer, (TLUpdateConnectionState) entity);
        }
        
        @Override
        public Object decode(Reader reader) {
            return read(reader);
        }
        
        public TLUpdateConnectionState read(final Reader r) {
            // Arguments are evaluated left to right, so peer is read before callId and callId
            // before connected, matching the order in write.
            return new TLUpdateConnectionState((TLInputPeer) TLInputPeer.BoxedCodec.instance.decode(r), Int32Codec.INSTANCE.readInt32(r), BooleanCodec.INSTANCE.readBoolean(r));
        }
        
        public void write(final Writer w, final TLUpdateConnectionState entity) throws EncodingException {
            // Capacity comes from sizeOf, so sizeOf and the encode calls below must list the same
            // fields.
            ensureCapacity(w, sizeOf(entity));
            TLInputPeer.BoxedCodec.instance.encode(w, entity.peer);
            Int32Codec.INSTANCE.encode(w, entity.callId);
            BooleanCodec.INSTANCE.encode(w, entity.connected);
        }
        
        public int sizeOf(final TLUpdateConnectionState entity) {
            // callId goes through Int32Codec, so its size comes from that codec and not from the
            // call id's value.
            return 0 + TLInputPeer.BoxedCodec.instance.size(entity.peer) + Int32Codec.INSTANCE.size(entity.callId) + BooleanCodec.INSTANCE.size(entity.connected);
        }
    }
}
