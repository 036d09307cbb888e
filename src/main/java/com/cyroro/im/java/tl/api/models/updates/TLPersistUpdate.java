/*
 * Defines updates that carry a sequence number, and builds their codec by merging the
 * account-update and user-update discriminator tables.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TLPersistUpdate extends TLUpdate {

    final class BoxedCodec extends DiscriminatedCodec<TLPersistUpdate> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLPersistUpdate>> buildCodecMap() {

            final HashMap<Integer, Codec<? extends TLPersistUpdate>> discriminatorMap = new HashMap<>();
            // The entries are copied in order, so on a shared key the user-update codec, copied
            // second, replaces the account-update one.
            discriminatorMap.putAll(TLAccountUpdate.BoxedCodec.instance.getCodecs());
            discriminatorMap.putAll(TLUserUpdate.BoxedCodec.instance.getCodecs());

            return discriminatorMap;
        }
    }

    /**
     * Every implementing update must expose its sequence number; TLAccountUpdateRoleRevoked, for
     * example, returns its stored seq.
     */
    Integer getSeq();

    /**
     * Implicitly static and final; it is built separately from BoxedCodec.instance, so it holds
     * its own copy of the merged map.
     */
    TLPersistUpdate.BoxedCodec boxedCodec = new BoxedCodec();
}
