/*
 * Defines the common abstract base for the two stats payloads, plus a boxed codec that chooses
 * between them by constructor id. TLStatsOrganization and TLStatsTotal each register their bare
 * codec in this map under the same constant they pass to their own BoxedCodec.
 */
package com.cyroro.im.java.tl.administration.models.stats;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLStats extends TLTypeCommon implements TLModel {
    public TLStats() {
    }

    public static final class BoxedCodec extends DiscriminatedCodec<TLStats> {
        public static final TLStats.BoxedCodec INSTANCE = new TLStats.BoxedCodec();

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLStats>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLStats>> codecMap = new HashMap();
            codecMap.put(466544130, TLStatsOrganization.BareCodec.INSTANCE);
            codecMap.put(-1933358249, TLStatsTotal.BareCodec.INSTANCE);
            return codecMap;
        }

        public BoxedCodec() {
            super(buildCodecMap());
        }
    }
}
