/*
 * Abstract base for the input-user variants, decoded through BoxedCodec, a DiscriminatedCodec
 * built from a map of integer key to bare codec. Both keys equal the values that TLInputUserSelf
 * and TLInputUserImpl return from bareSize and pass to their own boxed codecs.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputUser extends TLTypeCommon implements TLModel {
    public TLInputUser() {
    }

    public static final class BoxedCodec extends DiscriminatedCodec<TLInputUser> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLInputUser>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLInputUser>> codecMap = new HashMap<>();
            // Keys must match each subtype's bareSize, and each must be distinct, since a repeated
            // put would replace the earlier codec without error.
            codecMap.put(220499092, TLInputUserSelf.BareCodec.INSTANCE);
            codecMap.put(2028470897, TLInputUserImpl.BareCodec.INSTANCE);
            return codecMap;
        }
    }
}
