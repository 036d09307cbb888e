/*
 * Abstract base for the web page variants, each of which exposes a Long id, plus the polymorphic
 * codec for all of them. BoxedCodec builds a map from each variant's CONSTRUCTOR_ID to that
 * variant's BareCodec.INSTANCE and passes it to DiscriminatedCodec to choose between.
 */
package com.cyroro.im.java.tl.api.models.opengraph;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLWebPage extends TLTypeCommon implements TLModel {


    public abstract Long getId();

    public static final class BoxedCodec extends DiscriminatedCodec<TLWebPage> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Registers four variants. A new variant needs its own put here, and a repeated ID would
         * replace the earlier entry because HashMap.put overwrites existing keys.
         */
        private static HashMap<Integer, Codec<? extends TLWebPage>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLWebPage>> codecMap = new HashMap<>();
            codecMap.put(TLWebPageEmpty.CONSTRUCTOR_ID, TLWebPageEmpty.BareCodec.INSTANCE);
            codecMap.put(TLWebPageUnavailable.CONSTRUCTOR_ID, TLWebPageUnavailable.BareCodec.INSTANCE);
            codecMap.put(TLWebPagePending.CONSTRUCTOR_ID, TLWebPagePending.BareCodec.INSTANCE);
            codecMap.put(TLWebPageImpl.CONSTRUCTOR_ID, TLWebPageImpl.BareCodec.INSTANCE);
            return codecMap;
        }
    }
}
