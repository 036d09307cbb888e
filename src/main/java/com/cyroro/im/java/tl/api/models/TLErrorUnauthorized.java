/*
 * Abstract base for the unauthorized errors. Its boxed codec gives DiscriminatedCodec a map from
 * each subtype's CONSTRUCTOR to that subtype's bare codec, built once when INSTANCE is created.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLErrorUnauthorized extends TLTypeCommon implements TLError{

    /**
     * Boxed codec for TLErrorUnauthorized
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLErrorUnauthorized>{
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLErrorUnauthorized>> buildCodecMap(){
            // HashMap.put replaces a value stored under a repeated key, so each subtype needs a
            // distinct CONSTRUCTOR, and a new subtype needs its own entry here.
            HashMap map = new HashMap<>();
            map.put(TLErrorUnauthorizedAccount.CONSTRUCTOR, TLErrorUnauthorizedAccount.BareCodec.INSTANCE);
            map.put(TLErrorUnauthorizedUser.CONSTRUCTOR, TLErrorUnauthorizedUser.BareCodec.INSTANCE);
            return map;
        }
    }
}
