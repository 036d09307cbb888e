/*
 * Abstract base for invite inputs whose boxed codec chooses the concrete variant by integer id.
 * Its table holds one entry, for TLInputInvitePhone, and TLModel merges it into the model table.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputInvite extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLInputInvite> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLInputInvite>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLInputInvite>> map = new HashMap<>();

            // Same id that TLInputInvitePhone.BoxedCodec is built with.
            map.put(1086344555, TLInputInvitePhone.BareCodec.INSTANCE);

            return map;
        }
    }
}
