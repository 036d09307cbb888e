/*
 * The boxed codec for TPLLogoutRequest dispatches on constructor id. It takes all its entries from
 * TLLogoutRequest's boxed codec, so it accepts the same set of ids.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.api.models.TLLogoutRequest;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLLogoutRequest extends TPLRequest {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLLogoutRequest> {
        public static final TPLLogoutRequest.BoxedCodec instance = new TPLLogoutRequest.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Builds a new map on each call by copying TLLogoutRequest's codecs. That codec's static
         * instance is initialized first.
         */
        private static HashMap<Integer, Codec<? extends TPLLogoutRequest>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLLogoutRequest>> map = new HashMap<>();
            map.putAll(TLLogoutRequest.BoxedCodec.INSTANCE.getCodecs());
            return map;
        }
    }
    /**
     * Implicitly public static final, and a separate instance from BoxedCodec.instance.
     */
    TPLLogoutRequest.BoxedCodec logoutRequestCodec = new TPLLogoutRequest.BoxedCodec();
}
