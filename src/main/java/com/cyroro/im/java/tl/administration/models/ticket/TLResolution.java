/*
 * Defines the abstract resolution type, which has two field-less subtypes, and a boxed codec that
 * tells them apart only by constructor id. The map keys must match each subtype's bareSize and
 * BoxedCodec constants, because no body bytes follow to distinguish the two.
 */
package com.cyroro.im.java.tl.administration.models.ticket;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLResolution extends TLTypeCommon implements TLModel {
    public TLResolution() {
    }

    public static final class BoxedCodec extends DiscriminatedCodec<TLResolution> {
        public static final TLResolution.BoxedCodec INSTANCE = new TLResolution.BoxedCodec();

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLResolution>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLResolution>> codecMap = new HashMap();
            codecMap.put(1929360380, TLResolutionApproved.BareCodec.INSTANCE);
            codecMap.put(-1251395914, TLResolutionDeclined.BareCodec.INSTANCE);
            return codecMap;
        }

        public BoxedCodec() {
            super(buildCodecMap());
        }
    }
}
