/*
 * Abstract base for the role variants. Its BoxedCodec is a DiscriminatedCodec built from a
 * registry that maps each variant's constant to that variant's BareCodec.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLRole extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLRole> {
        public static final TLRole.BoxedCodec instance = new TLRole.BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        /**
         * Each key equals the constant the matching variant passes to its own BoxedCodec, so a new
         * role variant needs an entry under that same number; a repeated key would replace the
         * earlier codec in the HashMap.
         */
        private static HashMap<Integer, Codec<? extends TLRole>> buildRegistry() {
            HashMap<Integer, Codec<? extends TLRole>> registry = new HashMap<>();
            registry.put(-874655391, TLRoleRegularUser.BareCodec.instance);
            registry.put(2036709639, TLRoleSuperAdmin.BareCodec.instance);
            registry.put(-226020922, TLRoleAdmin.BareCodec.instance);
            registry.put(-1439593420, TLRoleConfigurator.BareCodec.instance);
            return registry;
        }
    }
}
