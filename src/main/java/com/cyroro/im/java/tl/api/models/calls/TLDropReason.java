/*
 * Abstract base for the reasons a call is dropped. Its boxed codec picks the concrete reason by
 * its HEADER. buildTypeMap maps each of the four subclasses' HEADER to that subclass's bare codec
 * and passes the map to DiscriminatedCodec, which is what BoxedCodec extends.
 */
package com.cyroro.im.java.tl.api.models.calls;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLDropReason extends TLTypeCommon implements TLModel {

    /**
     * Public boxed codec for TLDropReason
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLDropReason> {
        public static final TLDropReason.BoxedCodec instance = new TLDropReason.BoxedCodec();

        private static HashMap<Integer, Codec<? extends TLDropReason>> buildTypeMap() {
            HashMap<Integer, Codec<? extends TLDropReason>> ret = new HashMap<>();
            // The four keys are different HEADER values, so no put overwrites another. A new
            // reason subclass needs its own put here to get an entry.
            ret.put(TLDropReasonBusy.HEADER, TLDropReasonBusy.BareCodec.instance);
            ret.put(TLDropReasonCancel.HEADER, TLDropReasonCancel.BareCodec.instance);
            ret.put(TLDropReasonTimeout.HEADER, TLDropReasonTimeout.BareCodec.instance);
            ret.put(TLDropReasonFailure.HEADER, TLDropReasonFailure.BareCodec.instance);
            return ret;
        }

        public BoxedCodec() {
            super(buildTypeMap());
        }
    }
}
