/*
 * Defines the shared base of three user-difference variants and a boxed codec that chooses a
 * variant's bare codec by a leading integer id. The map built in createCodecMap holds three
 * entries, one each for the slice, full and empty variants, keyed by the same ids their own
 * BoxedCodec classes use.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLUserDifference extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLUserDifference> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each key must equal the id passed to that variant's BoxedCodec constructor and returned
         * by its bareSize. For example, -814040284 appears in all three places for
         * TLUserDifferenceEmpty, so changing one copy without the others breaks decoding of that
         * variant.
         */
        private static HashMap<Integer, Codec<? extends TLUserDifference>> createCodecMap() {
            final HashMap<Integer, Codec<? extends TLUserDifference>> map = new HashMap<>();
            map.put(-1643195626, TLUserDifferenceSlice.BareCodec.instance);
            map.put(-1870229869, TLUserDifferenceImpl.BareCodec.instance);
            map.put(-814040284, TLUserDifferenceEmpty.BareCodec.instance);

            return map;
        }

    }

}
