/*
 * TPLUnauthorizedRequest is a TPLRequest subtype whose boxed codec dispatches on constructor id.
 * All of its entries come from TLUnauthorizedRequest's boxed codec.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.api.models.TLUnauthorizedRequest;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLUnauthorizedRequest extends TPLRequest {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLUnauthorizedRequest> {
        public static final TPLUnauthorizedRequest.BoxedCodec instance = new TPLUnauthorizedRequest.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each call returns a new HashMap copied from TLUnauthorizedRequest's codec entries.
         */
        private static HashMap<Integer, Codec<? extends TPLUnauthorizedRequest>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLUnauthorizedRequest>> map = new HashMap<>();
            map.putAll(TLUnauthorizedRequest.BoxedCodec.INSTANCE.getCodecs());
            return map;
        }
    }
    /**
     * An implicitly static field holding a codec instance separate from BoxedCodec.instance.
     */
    TPLUnauthorizedRequest.BoxedCodec unauthorizedRequestCodec = new TPLUnauthorizedRequest.BoxedCodec();
}
