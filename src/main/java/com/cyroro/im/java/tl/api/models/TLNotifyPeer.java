/*
 * Defines the abstract notify-peer model type and a boxed codec that selects the concrete subclass
 * by type id. The codec's map holds six entries, one per concrete subclass, and each entry points
 * at that subclass's BareCodec singleton.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLNotifyPeer extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLNotifyPeer> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLNotifyPeer>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLNotifyPeer>> codecs = new HashMap<>();
            // The first two keys are the subclasses' CLASS_ID constants and the other four are
            // literal ints. If the id of one of those four classes changes, this map does not
            // follow it.
            codecs.put(TLNotifyPeerChannels.CLASS_ID, TLNotifyPeerChannels.BareCodec.instance);
            codecs.put(TLNotifyPeerAll.CLASS_ID, TLNotifyPeerAll.BareCodec.instance);
            codecs.put(-2136658513, TLNotifyPeerImpl.BareCodec.instance);
            codecs.put(-36052434, TLNotifyPeerChats.BareCodec.instance);
            codecs.put(-521761828, TLNotifyPeerUsers.BareCodec.instance);
            codecs.put(1222283617, TLNotifyPeerEmails.BareCodec.instance);

            return codecs;
        }
    }
}
