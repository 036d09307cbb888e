package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * A super class for concrete subclasses.
 */
public abstract class TLAPNSTopic extends TLTypeCommon implements TLType {
    public static final class BoxedCodec extends DiscriminatedCodec<TLAPNSTopic> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Five field-less variants, told apart only by these ids. Each key must equal its
         * subclass's BoxedCodec id, and a repeated key would silently replace the earlier codec.
         */
        private static HashMap<Integer, Codec<? extends TLAPNSTopic>> createCodecMap() {
            final HashMap<Integer, Codec<? extends TLAPNSTopic>> map = new HashMap<>();
            map.put(-1745141848, TLAPNSTopicBeta.BareCodec.INSTANCE);
            map.put(463846162, TLAPNSTopicAlpha.BareCodec.INSTANCE);
            map.put(1689070011, TLAPNSTopicAlphaDevEnv.BareCodec.INSTANCE);
            map.put(1483183503, TLAPNSTopicBetaDevEnv.BareCodec.INSTANCE);
            map.put(797180559, TLAPNSTopicAppStore.BareCodec.INSTANCE);
            return map;
        }
    }
}
