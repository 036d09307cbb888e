/*
 * TPLAuthorizationRequest is a subset of TPLRequest, and its boxed codec picks a decoder by
 * constructor id through DiscriminatedCodec. Its id-to-codec map is a copy of the codecs exposed
 * by TLAuthorizationRequest's boxed codec, so it accepts exactly those ids.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.api.models.TLAuthorizationRequest;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLAuthorizationRequest extends TPLRequest {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLAuthorizationRequest> {
        public static final TPLAuthorizationRequest.BoxedCodec instance = new TPLAuthorizationRequest.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each call builds a new HashMap, so every BoxedCodec instance gets its own copy of the
         * entries.
         */
        private static HashMap<Integer, Codec<? extends TPLAuthorizationRequest>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLAuthorizationRequest>> map = new HashMap<>();
            map.putAll(TLAuthorizationRequest.BoxedCodec.instance.getCodecs());
            return map;
        }
    }
    /**
     * Interface fields are implicitly public static final. This is a second codec, separate from
     * BoxedCodec.instance, with the same entries.
     */
    TPLAuthorizationRequest.BoxedCodec authorizationRequestCodec = new TPLAuthorizationRequest.BoxedCodec();
}
