/*
 * Combines the model and request tables into a single discriminated codec that decodes any
 * administration object by its integer id.
 */
package com.cyroro.im.java.tl.administration.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.util.HashMap;

public interface TLObject extends TPLObject {
    BoxedCodec boxedObjectCodec = new BoxedCodec();

    final class BoxedCodec extends DiscriminatedCodec<TLObject> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLObject>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLObject>> map = new HashMap<>();

            map.putAll(TLModel.BoxedCodec.INSTANCE.getCodecs());
            // Requests are merged after models, so on an id shared by both, the request codec
            // wins.
            map.putAll(TLRequest.BoxedCodec.INSTANCE.getCodecs());

            return map;
        }
    }
}
