/*
 * TPLAuthorizationResponse is a TPLModel subtype whose boxed codec selects a decoder by
 * constructor id. Its map is copied from the toMap() view of TLAuthorization's boxed codec, so it
 * recognizes the same ids.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.api.models.auth.TLAuthorization;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLAuthorizationResponse extends TPLModel {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLAuthorizationResponse> {
        public static final TPLAuthorizationResponse.BoxedCodec instance = new TPLAuthorizationResponse.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * A new HashMap is filled on each call. putAll copies the entries, so later changes to
         * this map do not reach the source codec's map.
         */
        private static HashMap<Integer, Codec<? extends TPLAuthorizationResponse>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLAuthorizationResponse>> map = new HashMap<>();
            map.putAll(TLAuthorization.BoxedCodec.INSTANCE.toMap());
            return map;
        }
    }
    /**
     * This is an implicitly static constant, a codec instance distinct from BoxedCodec.instance
     * but built from the same map contents.
     */
    TPLAuthorizationResponse.BoxedCodec authorizationResponseCodec = new TPLAuthorizationResponse.BoxedCodec();
}
