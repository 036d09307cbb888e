/*
 * Abstract base for geo points. Its boxed codec gives DiscriminatedCodec a map with two entries,
 * built once when INSTANCE is created.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLGeoPoint  extends TLTypeCommon implements TLModel{


    /**
     * Boxed codec for TLGeoPoint
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLGeoPoint>{
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLGeoPoint>> buildCodecMap(){
            // Unlike the other maps shown, the keys here are integer literals and the codecs are
            // reached through a field named instance. Each key must still be distinct, because
            // HashMap.put replaces a repeated one.
            HashMap map = new HashMap<>();
            map.put(-1247169480, TLGeoPointEmpty.BareCodec.instance);
            map.put(204968386, TLGeoPointImpl.BareCodec.instance);
            return map;
        }
    }
}
