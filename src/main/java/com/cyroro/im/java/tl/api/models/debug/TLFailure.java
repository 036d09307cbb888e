/*
 * Decodes a boxed failure value by choosing one of three failure subtypes from its constructor id.
 * BoxedCodec builds the map of ids to codecs that it hands to DiscriminatedCodec.
 */
package com.cyroro.im.java.tl.api.models.debug;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLFailure extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLFailure> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Keys come from each subtype's BOXED_CTOR_ID, and the three are distinct, so no put
         * overwrites another. A new failure subtype decodes here only after it is added to this
         * map.
         */
        private static HashMap<Integer, Codec<? extends TLFailure>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLFailure>> m = new HashMap<>();
            m.put(TLFailureAnswerDropped.BOXED_CTOR_ID, TLFailureAnswerDropped.BareCodec.instance);
            m.put(TLFailureWrongAnswerEncoding.BOXED_CTOR_ID, TLFailureWrongAnswerEncoding.BareCodec.instance);
            m.put(TLFailureRequestDropped.BOXED_CTOR_ID, TLFailureRequestDropped.BareCodec.instance);
            return m;
        }
    }

}
