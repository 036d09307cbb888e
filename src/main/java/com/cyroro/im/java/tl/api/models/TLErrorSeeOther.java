/*
 * Groups the "see other" error variants under one abstract type and decodes them by their leading
 * constructor ID. BoxedCodec hands DiscriminatedCodec a map from each variant's ID to that
 * variant's bare codec, and the bare codec then reads the body.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLErrorSeeOther extends TLTypeCommon implements TLError {

    public static final class BoxedCodec extends DiscriminatedCodec<TLErrorSeeOther> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each key is a variant's constructor ID; for the two address variants it matches the
         * value their bareSize and BoxedCodec use. An ID missing from the map has no codec to
         * decode it.
         */
        private static HashMap<Integer, Codec<? extends TLErrorSeeOther>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLErrorSeeOther>> map = new HashMap<>();

            map.put(994743288, TLErrorSeeOtherFileMigrate.BareCodec.instance);
            map.put(986005252, TLErrorSeeOtherNetworkMigrate.BareCodec.instance);
            map.put(1370093537, TLErrorSeeOtherUserMigrate.BareCodec.INSTANCE);

            return map;
        }
    }
}
