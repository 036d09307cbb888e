/*
 * Serves as the abstract parent of the input role variants and supplies a BoxedCodec that chooses
 * a variant's bare codec by constructor id. The registry maps -1074389087 to the regular role,
 * 641342538 to the admin role and -1594330561 to the creator role.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * A participant role: regular, admin or creator
 *
 * @see TLInputRoleRegular
 * @see TLInputRoleAdmin
 * @see TLInputRoleCreator
 */
public abstract class TLInputRole extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLInputRole> {
        public static final TLInputRole.BoxedCodec instance = new TLInputRole.BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        private static HashMap<Integer, Codec<? extends TLInputRole>> buildRegistry() {
            HashMap<Integer, Codec<? extends TLInputRole>> registry = new HashMap<Integer, Codec<? extends TLInputRole>>();

            // These role variants expose their bare codec through INSTANCE, whereas the photo and
            // crop types use instance.
            registry.put(-1074389087, TLInputRoleRegular.BareCodec.INSTANCE);
            registry.put(641342538, TLInputRoleAdmin.BareCodec.INSTANCE);
            registry.put(-1594330561, TLInputRoleCreator.BareCodec.INSTANCE);

            return registry;
        }
    }
}
