/*
 * Common base for two photo variants, a full photo and an empty one. Its nested BoxedCodec maps
 * each variant's discriminator to that variant's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLPhoto extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLPhoto> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLPhoto>> buildCodecMap() {
            final HashMap<Integer, Codec<? extends TLPhoto>> codecMap = new HashMap<>();
            // 0x8a518115 has the high bit set and is stored as a negative int key; each key must
            // equal the constant in the matching variant's BoxedCodec.
            codecMap.put(0x8a518115, TLPhotoImpl.BareCodec.instance);
            codecMap.put(0x2890f9a0, TLPhotoEmpty.BareCodec.instance);

            return codecMap;
        }
    }

}
