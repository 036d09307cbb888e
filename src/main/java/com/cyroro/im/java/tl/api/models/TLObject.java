/*
 * Root type whose BoxedCodec merges the codec maps of TLModel and TLRequest into one
 * DiscriminatedCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLObject;

import java.util.HashMap;

public interface TLObject extends TPLObject {
    /**
     * Interface fields are implicitly public static final. This one is a separate instance from
     * BoxedCodec.instance.
     */
    TLObject.BoxedCodec boxedCodec = new TLObject.BoxedCodec();

    final class BoxedCodec extends DiscriminatedCodec<TLObject> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLObject>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLObject>> hashMap = new HashMap<>();
            hashMap.putAll(TLModel.BoxedCodec.instance.getCodecs());
            // putAll overwrites equal keys, so a key present in both maps resolves to TLRequest's
            // codec.
            hashMap.putAll(TLRequest.BoxedCodec.INSTANCE.getCodecs());
            return hashMap;
        }
    }
}
