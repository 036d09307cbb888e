/*
 * Abstract parent of the channel variants. BoxedCodec maps each constructor constant to
 * TLChannelImpl's or TLChannelEmpty's bare codec and dispatches decoding on the leading value.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLChannel extends TLTypeCommon implements TLModel {

    /**
     * Both variants implement this, so callers can read the id without knowing which variant they
     * hold.
     */
    public abstract Integer getId();

    public static final class BoxedCodec extends DiscriminatedCodec<TLChannel> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must match the bareSize constant of the class whose codec it maps to, or
         * decoding picks the wrong variant.
         */
        private static HashMap<Integer, Codec<? extends TLChannel>> buildCodecMap() {
            HashMap map = new HashMap<>();
            map.put(0x8e549574, TLChannelImpl.BareCodec.instance);
            map.put(0x0988c293, TLChannelEmpty.BareCodec.instance);
            return map;
        }
    }
}
