/*
 * Decodes a polymorphic registration type by mapping each integer discriminator to the bare codec
 * of one concrete subtype. The DiscriminatedCodec base receives this map once, when the singleton
 * is constructed.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * Organization registration type
 */
public abstract class TLRegistrationType extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLRegistrationType> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must equal the bareSize constant of the subtype it maps to, or values of that
         * subtype cannot be matched. A repeated key would overwrite the earlier entry in the
         * HashMap.
         */
        private static HashMap<Integer, Codec<? extends TLRegistrationType>> buildCodecMap() {
            final HashMap<Integer, Codec<? extends TLRegistrationType>> codecMap = new HashMap<>();
            codecMap.put(-1459412655, TLRegistrationTypeInvitesOnly.BareCodec.INSTANCE); // TLRegistrationTypeInvitesOnly
            codecMap.put(-85196252, TLRegistrationTypeOpen.BareCodec.INSTANCE); // TLRegistrationTypeOpen
            return codecMap;
        }
    }
}
