/*
 * Serves as the base of all user variants, requiring each of them to expose an id and an
 * organization id. It also gives DiscriminatedCodec a map from seven type numbers to the variants'
 * bare codecs. The key for TLUserBot, -1960840356, is the same constant that TLUserBot returns
 * from bareSize, and each key must match its variant's constant in the same way.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;
import com.cyroro.im.java.tl.tpl.models.TPLUser;

import java.util.HashMap;

public abstract class TLUser extends TLTypeCommon implements TLModel, TPLUser {
    public static final class BoxedCodec extends DiscriminatedCodec<TLUser> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLUser>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLUser>> map = new HashMap<>();
            map.put(1587856315, TLUserDeactivated.BareCodec.INSTANCE);
            map.put(1287872557, TLUserSelf.BareCodec.INSTANCE);
            map.put(1438337291, TLUserEmpty.BareCodec.INSTANCE);
            map.put(-1286225608, TLUserDeleted.BareCodec.INSTANCE);
            map.put(-1960840356, TLUserBot.BareCodec.INSTANCE);
            // This variant's codec field is named bare rather than INSTANCE.
            map.put(703902172, TLUserSystem.BareCodec.bare);
            map.put(348609829, TLUserImpl.BareCodec.INSTANCE);
            return map;
        }
    }

    public abstract Integer getId();
    public abstract Integer getOrganizationId();

}
