/*
 * Abstract base for gender values. Its three subtypes have no fields, so each bare form is empty.
 * The boxed codec gives DiscriminatedCodec a map from each subtype's CONSTRUCTOR to its bare
 * codec, so only the boxed form can tell the subtypes apart.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLGender  extends TLTypeCommon implements TLModel{


    /**
     * Boxed codec for TLGender
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLGender>{
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLGender>> buildCodecMap(){
            // Keys must be distinct, because HashMap.put replaces the value under a repeated key.
            HashMap map = new HashMap<>();
            map.put(TLGenderMale.CONSTRUCTOR, TLGenderMale.BareCodec.INSTANCE);
            map.put(TLGenderFemale.CONSTRUCTOR, TLGenderFemale.BareCodec.INSTANCE);
            map.put(TLGenderNotSpecified.CONSTRUCTOR, TLGenderNotSpecified.BareCodec.INSTANCE);
            return map;
        }
    }
}
