/*
 * TPLPluginTransientUpdate is a TPLModel subtype whose boxed codec starts from an empty map. It
 * therefore registers no constructor ids and adds nothing when TPLModel merges its codecs.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLPluginTransientUpdate extends TPLModel {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLPluginTransientUpdate> {
        public static final TPLPluginTransientUpdate.BoxedCodec instance = new TPLPluginTransientUpdate.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Nothing is added, so the map handed to DiscriminatedCodec has zero entries.
         */
        private static HashMap<Integer, Codec<? extends TPLPluginTransientUpdate>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLPluginTransientUpdate>> map = new HashMap<>();
            return map;
        }
    }
    TPLPluginTransientUpdate.BoxedCodec pluginTransientUpdateCodec = new TPLPluginTransientUpdate.BoxedCodec();
}
