/*
 * The boxed codec for TPLModel joins several codec maps into one id-to-codec table. The sources
 * are the MT models, the TPL response and update subtypes, TPLVoidz, and the models from the
 * administration and api packages. Building it forces each source codec's class to initialize
 * first.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.mt.models.MTModel;

import java.util.HashMap;

public interface TPLModel extends TPLObject {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLModel> {
        public static final TPLModel.BoxedCodec instance = new TPLModel.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * HashMap.putAll overwrites existing keys, so if two sources register the same id, the
         * entry copied later wins. For example, an id present in both the MT and api maps ends up
         * with the api codec. TPLPluginTransientUpdate's map is empty and adds nothing.
         */
        private static HashMap<Integer, Codec<? extends TPLModel>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLModel>> map = new HashMap<>();
            map.putAll(MTModel.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(TPLAuthorizationResponse.BoxedCodec.instance.getCodecs());
            map.putAll(TPLLogoutResponse.BoxedCodec.instance.getCodecs());
            map.putAll(TPLPluginTransientUpdate.BoxedCodec.instance.getCodecs());
            map.putAll(TPLVoidz.BoxedCodec.instance.toMap());
            map.putAll(TLModel.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(com.cyroro.im.java.tl.api.models.TLModel.BoxedCodec.instance.getCodecs());
            return map;
        }
    }
    /**
     * An implicitly static field holding a separate codec instance built from the same merged map.
     */
    TPLModel.BoxedCodec modelCodec = new TPLModel.BoxedCodec();
}
