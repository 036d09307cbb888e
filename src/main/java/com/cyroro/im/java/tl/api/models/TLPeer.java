/*
 * Common base for the four peer variants: email, chat, user and channel. Its nested BoxedCodec
 * maps each variant's discriminator to that variant's bare codec, so a boxed peer's codec is
 * chosen by its discriminator.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLPeer extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLPeer> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLPeer>> buildCodecMap() {
            final HashMap<Integer, Codec<? extends TLPeer>> codecMap = new HashMap<>();
            // A hex literal above 0x7fffffff, such as 0xdaadd47e, is still a valid int (a negative
            // one) and boxes to an Integer key. Each key must equal the constant used in that
            // variant's own BoxedCodec and bareSize.
            codecMap.put(0xdaadd47e, TLPeerEmail.BareCodec.instance);
            codecMap.put(0x050dd725, TLPeerChat.BareCodec.instance);
            codecMap.put(0xe18f6db2, TLPeerUser.BareCodec.instance);
            codecMap.put(0x17107723, TLPeerChannel.BareCodec.instance);

            return codecMap;
        }
    }

}
