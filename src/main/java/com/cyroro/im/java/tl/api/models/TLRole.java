/*
 * Abstract base for role records; its BoxedCodec maps four integer tags to the bare codecs of the
 * outsider, admin, regular and creator roles.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLRole extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLRole> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must equal the tag of the matching subclass, as 858997260 does for
         * TLRoleAdmin's bareSize and BoxedCodec.
         */
        private static HashMap<Integer, Codec<? extends TLRole>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLRole>> codecs = new HashMap<Integer, Codec<? extends TLRole>>();
            codecs.put(1917275148, TLRoleOutsider.BareCodec.instance);
            codecs.put(858997260, TLRoleAdmin.BareCodec.INSTANCE);
            codecs.put(-1825325184, TLRoleRegular.BareCodec.instance);
            codecs.put(-2085469718, TLRoleCreator.BareCodec.instance);

            return codecs;
        }
    }
}
