/*
 * Abstract base for external users that exposes an id and a name, both strings. Its boxed codec
 * hands DiscriminatedCodec a map that has a single entry, for TLExternalUserEmail.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLExternalUser extends TLTypeCommon implements TLModel{

    /**
     * Get id
     * @return value
     */
    public abstract String getId();

    /**
     * Get name
     * @return value
     */
    public abstract String getName();

    /**
     * Boxed codec for TLExternalUser
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLExternalUser>{
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLExternalUser>> buildCodecMap(){
            // Each new subtype needs an entry keyed by its CONSTRUCTOR, or the boxed codec's map
            // has no codec for that id.
            HashMap map = new HashMap<>();
            map.put(TLExternalUserEmail.CONSTRUCTOR, TLExternalUserEmail.BareCodec.INSTANCE);
            return map;
        }
    }
}
