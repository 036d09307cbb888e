/*
 * Abstract base for registration states. Its BoxedCodec picks one of four bare subtype codecs by
 * constructor id, from a map built once for the shared INSTANCE.
 */
package com.cyroro.im.java.tl.api.models.organization;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLRegistrationState extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLRegistrationState> {

        public static final com.cyroro.im.java.tl.api.models.organization.TLRegistrationState.BoxedCodec INSTANCE = new com.cyroro.im.java.tl.api.models.organization.TLRegistrationState.BoxedCodec();

        public BoxedCodec() {
            super(buildCodecs());
        }

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLRegistrationState>> buildCodecs() {
            HashMap<Integer, Codec<? extends TLRegistrationState>> result = new HashMap<>();

            // Each key must equal bareSize and the BoxedCodec constant of the class it maps to. A
            // repeated key would leave only the later codec in the HashMap, and an id not listed
            // here has no codec.
            result.put(0x07088f16, TLRegistrationStateRegistered.BareCodec.INSTANCE);
            result.put(0xdd31d20d, TLRegistrationStateRegistrationInvited.BareCodec.INSTANCE);
            result.put(0xa87e36ff, TLRegistrationStateRegistrationNotAllowed.BareCodec.INSTANCE);
            result.put(0xbaec9d26, TLRegistrationStateRegistrationOpen.BareCodec.INSTANCE);

            return result;
        }
    }
}
