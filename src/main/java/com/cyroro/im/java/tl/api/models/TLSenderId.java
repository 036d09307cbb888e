/*
 * Serves as the base of the sender-id variants and gives DiscriminatedCodec a map from type number
 * to the bare codec of each of three variants. Each key is the same constant that the matching
 * subclass returns from bareSize and passes to its own BoxedCodec, so a variant's constant and its
 * key here must change together.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLSenderId extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLSenderId> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLSenderId>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLSenderId>> map = new HashMap<>();
            map.put(-1250999900, TLSenderIdChannel.BareCodec.INSTANCE);
            map.put(-795434160, TLSenderIdChannelSigned.BareCodec.INSTANCE);
            map.put(397784723, TLSenderIdUser.BareCodec.INSTANCE);
            return map;
        }
    }
}
