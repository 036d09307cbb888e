/*
 * Root of the two boolean variants, which carry no fields. The boxed codec decodes one by looking
 * up the leading constant in a map and handing off to TLBoolTrue's or TLBoolFalse's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLBool extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLBool> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLBool>> buildCodecMap() {
            // A raw map holds the two entries; each key must equal the bareSize constant of the
            // class its codec builds.
            HashMap map = new HashMap<>();
            map.put(0x997275b5, TLBoolTrue.BareCodec.instance);
            map.put(0xbc799737, TLBoolFalse.BareCodec.instance);
            return map;
        }
    }
}
