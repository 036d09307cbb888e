/*
 * Abstract base for the user state variants, with one codec that picks a variant from an integer
 * key. buildCodecMap registers three keys, each mapped to one subclass's BareCodec. Each key
 * equals the constant that subclass's bareSize returns and its own BoxedCodec uses.
 */
package com.cyroro.im.java.tl.administration.models.user;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLUserState extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLUserState> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Runs once, when the static instance is built; a new state subclass is only known to this
         * codec after its constant and BareCodec are added here.
         */
        private static HashMap<Integer, Codec<? extends TLUserState>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLUserState>> codecMap = new HashMap<Integer, Codec<? extends TLUserState>>();
            codecMap.put(-1303962680, TLUserStateDeleted.BareCodec.instance);
            codecMap.put(-680630041, TLUserStateActive.BareCodec.instance);
            codecMap.put(-318335252, TLUserStateDeactivated.BareCodec.instance);
            return codecMap;
        }

    }

}
