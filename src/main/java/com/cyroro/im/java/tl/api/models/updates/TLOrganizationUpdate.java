/*
 * Builds a codec for organization updates by merging the discriminator tables of the user-update
 * and transient-update codecs into one map.
 */
package com.cyroro.im.java.tl.api.models.updates;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TLOrganizationUpdate extends TLUpdate {

    final class BoxedCodec extends DiscriminatedCodec<TLOrganizationUpdate> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLOrganizationUpdate>> buildCodecMap() {

            final HashMap<Integer, Codec<? extends TLOrganizationUpdate>> discriminatorMap = new HashMap<>();
            // If both source tables hold the same key, putAll lets the transient-update entry,
            // copied second, replace the user-update one.
            discriminatorMap.putAll(TLUserUpdate.BoxedCodec.instance.getCodecs());
            discriminatorMap.putAll(TLTransientUpdate.BoxedCodec.instance.getCodecs());

            return discriminatorMap;
        }
    }

    /**
     * Interface fields are implicitly public static final; this one is a separate BoxedCodec built
     * from its own copy of the merged map, not the same object as BoxedCodec.instance.
     */
    TLOrganizationUpdate.BoxedCodec boxedCodec = new BoxedCodec();
}
