/*
 * Abstract base for the scope a role applies to. Its BoxedCodec chooses between the global and
 * organization variants by the constants in the registry below.
 */
package com.cyroro.im.java.tl.api.models.administration;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLRoleContext extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLRoleContext> {
        public static final TLRoleContext.BoxedCodec instance = new TLRoleContext.BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        /**
         * Keys match the constants each variant passes to its own BoxedCodec; adding a context
         * variant means a new entry under that variant's number.
         */
        private static HashMap<Integer, Codec<? extends TLRoleContext>> buildRegistry() {
            HashMap<Integer, Codec<? extends TLRoleContext>> registry = new HashMap<>();
            registry.put(-10832044, TLRoleContextGlobal.BareCodec.instance);
            registry.put(1682686988, TLRoleContextOrganization.BareCodec.instance);
            return registry;
        }
    }
}
