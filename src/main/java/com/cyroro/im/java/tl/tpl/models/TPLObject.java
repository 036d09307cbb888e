/*
 * The boxed codec for TPLObject is the widest table here. It merges the MT objects, TPLModel's
 * merged map, TPLRequest's merged map, and the object codecs from the administration and api
 * packages. TPLModel and TPLRequest pull in their own subtypes, so every TPL model and request id
 * shown in these files reaches this table.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.administration.models.TLObject;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLType;
import com.cyroro.im.java.tl.mt.models.MTObject;

import java.util.HashMap;

public interface TPLObject extends TLType {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLObject> {
        public static final TPLObject.BoxedCodec instance = new TPLObject.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Later putAll calls replace entries with the same id. For example, an id registered both
         * by MTObject and by the api TLObject resolves to the api codec.
         */
        private static HashMap<Integer, Codec<? extends TPLObject>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLObject>> map = new HashMap<>();
            map.putAll(MTObject.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(TPLModel.BoxedCodec.instance.getCodecs());
            map.putAll(TPLRequest.BoxedCodec.instance.getCodecs());
            map.putAll(TLObject.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(com.cyroro.im.java.tl.api.models.TLObject.BoxedCodec.instance.getCodecs());
            return map;
        }
    }
    /**
     * An implicitly public static final field, distinct from BoxedCodec.instance but with the same
     * entries.
     */
    TPLObject.BoxedCodec codec = new TPLObject.BoxedCodec();
}
