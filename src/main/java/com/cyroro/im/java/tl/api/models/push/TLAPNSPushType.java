/*
 * Abstract root of the two push kinds. Its BoxedCodec gives DiscriminatedCodec a map from each
 * integer constructor id to the bare codec of TLAPNSPushTypeVoip or TLAPNSPushTypeRegular. Each
 * key is the id that class returns from bareSize.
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
public abstract class TLAPNSPushType extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLAPNSPushType> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLAPNSPushType>> createCodecMap() {
            // A new map is built on each constructor call, and INSTANCE builds it once.
            final HashMap<Integer, Codec<? extends TLAPNSPushType>> map = new HashMap<>();
            map.put(106701410, TLAPNSPushTypeVoip.BareCodec.INSTANCE);
            map.put(-1944085448, TLAPNSPushTypeRegular.BareCodec.INSTANCE);
            return map;
        }
    }
}
