/*
 * Base type for user info, whose boxed codec chooses the concrete subtype by a numeric id.
 * Subtypes are registered by putting their bare codecs into the map, which is built when the
 * singleton codec is created.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLUserInfo extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLUserInfo> {
        public static final TLUserInfo.BoxedCodec INSTANCE = new TLUserInfo.BoxedCodec();

        public BoxedCodec() {
            super(buildCodecs());
        }

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLUserInfo>> buildCodecs() {
            HashMap<Integer, Codec<? extends TLUserInfo>> result = new HashMap<>();
            // The key equals TLUserInfoEmpty's bareSize and its BoxedCodec id. A new subtype needs
            // an entry here for this codec to choose it.
            result.put(1495435724, TLUserInfoEmpty.BareCodec.INSTANCE);
            result.put(340344203, TLUserInfoImpl.BareCodec.INSTANCE);
            return result;
        }
    }
}
