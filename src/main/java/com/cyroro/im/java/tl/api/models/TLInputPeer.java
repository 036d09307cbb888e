/*
 * Abstract base for the input peer variants. Its BoxedCodec is a DiscriminatedCodec built from a
 * map of integer keys to four subclasses' bare codecs.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputPeer extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLInputPeer> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * The TLInputPeerChannel key is the constant its bareSize returns. Because HashMap.put
         * keeps only the later entry, a repeated key would drop one codec.
         */
        private static HashMap<Integer, Codec<? extends TLInputPeer>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLInputPeer>> map = new HashMap<>();
            map.put(1709034333, TLInputPeerUser.BareCodec.instance);
            map.put(-1631234268, TLInputPeerEmail.BareCodec.instance);
            map.put(-443075306, TLInputPeerChannel.BareCodec.instance);
            map.put(-428299039, TLInputPeerChat.BareCodec.instance);
            return map;
        }
    }
}
