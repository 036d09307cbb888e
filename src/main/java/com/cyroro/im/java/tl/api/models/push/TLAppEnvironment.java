/*
 * Abstract root of the app environment variants. Its BoxedCodec gives DiscriminatedCodec a map
 * from two integer constructor ids to the bare codecs of TLAppEnvironmentProd and
 * TLAppEnvironmentDev.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * A super class for concrete subclasses.
 */
public abstract class TLAppEnvironment extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLAppEnvironment> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLAppEnvironment>> createCodecMap() {
            // A new map is built on each constructor call, and its two keys are distinct, so each
            // id selects exactly one codec.
            final HashMap<Integer, Codec<? extends TLAppEnvironment>> map = new HashMap<>();
            map.put(1959364921, TLAppEnvironmentProd.BareCodec.instance);
            map.put(-1410577179, TLAppEnvironmentDev.BareCodec.instance);
            return map;
        }
    }
}
