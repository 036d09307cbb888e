/*
 * Supplies the common parent of the two account-update envelopes, a single-update form and a list
 * form, whose BoxedCodec chooses between them by type discriminator.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLAccountUpdates extends TLTypeCommon implements TLUpdates {

    public static final class BoxedCodec extends DiscriminatedCodec<TLAccountUpdates> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLAccountUpdates>> buildCodecMap() {

            // Each key is a variant's TYPE_ID and each value is that variant's bare codec; a
            // variant left out of this map has no codec under this type.
            final HashMap<Integer, Codec<? extends TLAccountUpdates>> discriminatorMap = new HashMap<>();
            discriminatorMap.put(TLAccountUpdatesShort.TYPE_ID, TLAccountUpdatesShort.BareCodec.INSTANCE);
            discriminatorMap.put(TLAccountUpdatesImpl.TYPE_ID, TLAccountUpdatesImpl.BareCodec.INSTANCE);

            return discriminatorMap;
        }
    }
}
