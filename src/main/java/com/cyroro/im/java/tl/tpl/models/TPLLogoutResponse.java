/*
 * TPLLogoutResponse is a TPLModel subtype whose boxed codec selects a decoder by constructor id.
 * Its map is a copy of the toMap() result of TLLogoutResponse's boxed codec.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.api.models.auth.TLLogoutResponse;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLLogoutResponse extends TPLModel {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLLogoutResponse> {
        public static final TPLLogoutResponse.BoxedCodec instance = new TPLLogoutResponse.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each call creates a new HashMap, so codec instances do not share a map.
         */
        private static HashMap<Integer, Codec<? extends TPLLogoutResponse>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLLogoutResponse>> map = new HashMap<>();
            map.putAll(TLLogoutResponse.BoxedCodec.INSTANCE.toMap());
            return map;
        }
    }
    /**
     * An implicitly static field holding a second codec with the same entries as
     * BoxedCodec.instance.
     */
    TPLLogoutResponse.BoxedCodec logoutResponseCodec = new TPLLogoutResponse.BoxedCodec();
}
