/*
 * Abstract base for the call states. Its boxed codec picks the concrete state by its HEADER.
 * buildTypeMap maps each of the four subclasses' HEADER to that subclass's bare codec and hands
 * the map to DiscriminatedCodec. TLCall reads and writes its state field through this codec.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLCallState extends TLTypeCommon implements TLModel {

    /**
     * Public boxed codec for TLCallState
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLCallState> {
        public static final TLCallState.BoxedCodec instance = new TLCallState.BoxedCodec();

        private static HashMap<Integer, Codec<? extends TLCallState>> buildTypeMap() {
            HashMap<Integer, Codec<? extends TLCallState>> ret = new HashMap<>();
            // The four keys are distinct HEADER values, so no put replaces another. A new state
            // subclass gets an entry only by adding its own put here.
            ret.put(TLCallStateTimeout.HEADER, TLCallStateTimeout.BareCodec.instance);
            ret.put(TLCallStateReceived.HEADER, TLCallStateReceived.BareCodec.instance);
            ret.put(TLCallStateCreated.HEADER, TLCallStateCreated.BareCodec.instance);
            ret.put(TLCallStateFailed.HEADER, TLCallStateFailed.BareCodec.instance);
            return ret;
        }

        public BoxedCodec() {
            super(buildTypeMap());
        }
    }
}
