/*
 * Declares the shared base for the two destroy-session results. Its BoxedCodec maps each integer
 * key to the bare codec of MTDestroySessionOk or MTDestroySessionNone.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTDestroySession extends TLTypeCommon implements MTModel {
    public static final class BoxedCodec extends DiscriminatedCodec<MTDestroySession> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key equals the constant that the matching subclass gives its own BoxedCodec; the
         * two must change together.
         */
        private static HashMap<Integer, Codec<? extends MTDestroySession>> buildCodecMap() {
            HashMap<Integer, Codec<? extends MTDestroySession>> result = new HashMap<>();
            result.put(0x39daf958, MTDestroySessionOk.BareCodec.instance);
            result.put(0x79ec4d27, MTDestroySessionNone.BareCodec.instance);
            return result;
        }
    }
}
