/*
 * Serves as the shared parent of the user status variants and supplies one boxed codec that covers
 * all of them: its constructor hands DiscriminatedCodec a map from constructor id to each
 * variant's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * Base type for user status variants.
 */
public abstract class TLUserStatus extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec <TLUserStatus> {
        public static final BoxedCodec INSTANCE = new BoxedCodec ();
        public BoxedCodec() {
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its variant
        private static HashMap<Integer, Codec<? extends TLUserStatus>> createCodecMap() {
            final HashMap<Integer, Codec<? extends TLUserStatus>> codecMap = new HashMap<>();
            // The keys here equal the ids that the shown variants pass to their own BoxedCodec
            // super calls and return from bareSize, so a changed id must be changed in both
            // places.
            codecMap.put(1312817560, TLUserStatusOffline.BareCodec.INSTANCE);
            codecMap.put(-1828263424, TLUserStatusLastWeek.BareCodec.INSTANCE);
            codecMap.put(2030242344, TLUserStatusEmpty.BareCodec.INSTANCE);
            codecMap.put(1291551508, TLUserStatusRecently.BareCodec.bare);
            codecMap.put(-474835664, TLUserStatusLastMonth.BareCodec.INSTANCE);
            codecMap.put(424470852, TLUserStatusOnline.BareCodec.bare);

            return codecMap;
        }
    }

}
