/*
 * Abstract base for invites whose discriminated boxed codec maps the single id -1800483268 to
 * TLInvitePhone's bare codec; TLModel merges that table so invites decode through the model codec.
 */
package com.cyroro.im.java.tl.administration.models.invites;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInvite extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLInvite> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLInvite>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLInvite>> map = new HashMap<>();

            map.put(-1800483268, TLInvitePhone.BareCodec.instance);

            return map;
        }
    }
}
