/*
 * The boxed codec for TPLRequest merges every request family into one table keyed by constructor
 * id. The families are the MT requests, the TPL authorization, organization, logout and
 * unauthorized request subsets, and the request codecs from the administration and api packages.
 * TPLObject's codec then copies this merged table again.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.administration.models.TLRequest;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.mt.models.MTRequest;

import java.util.HashMap;

public interface TPLRequest extends TPLObject {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLRequest> {
        public static final TPLRequest.BoxedCodec instance = new TPLRequest.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * The order of putAll calls decides conflicts, because a later source replaces an earlier
         * entry with the same id. If the api TLRequest map shares an id with TLLogoutRequest's
         * entries, the api codec is the one kept.
         */
        private static HashMap<Integer, Codec<? extends TPLRequest>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLRequest>> map = new HashMap<>();
            map.putAll(MTRequest.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(TPLAuthorizationRequest.BoxedCodec.instance.getCodecs());
            map.putAll(TPLOrganizationRequest.BoxedCodec.instance.getCodecs());
            map.putAll(TPLLogoutRequest.BoxedCodec.instance.getCodecs());
            map.putAll(TPLUnauthorizedRequest.BoxedCodec.instance.getCodecs());
            map.putAll(TLRequest.BoxedCodec.INSTANCE.getCodecs());
            map.putAll(com.cyroro.im.java.tl.api.models.TLRequest.BoxedCodec.INSTANCE.getCodecs());
            return map;
        }
    }
    /**
     * An implicitly static field, separate from BoxedCodec.instance, built from the same merged
     * map.
     */
    TPLRequest.BoxedCodec requestCodec = new TPLRequest.BoxedCodec();
}
