/*
 * TPLOrganizationRequest is a TPLRequest subtype whose boxed codec dispatches on constructor id.
 * Its map is copied from TLOrganizationRequest's boxed codec, so it accepts the same ids.
 */
package com.cyroro.im.java.tl.tpl.models;

import com.cyroro.im.java.tl.api.models.TLOrganizationRequest;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TPLOrganizationRequest extends TPLRequest {
    final static class BoxedCodec
            extends DiscriminatedCodec<TPLOrganizationRequest> {
        public static final TPLOrganizationRequest.BoxedCodec instance = new TPLOrganizationRequest.BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Returns a new HashMap holding a copy of TLOrganizationRequest's id-to-codec entries.
         */
        private static HashMap<Integer, Codec<? extends TPLOrganizationRequest>> createCodecMap()
        {
            HashMap<Integer, Codec<? extends TPLOrganizationRequest>> map = new HashMap<>();
            map.putAll(TLOrganizationRequest.BoxedCodec.instance.getCodecs());
            return map;
        }
    }
    /**
     * An implicitly static field holding a second codec with the same entries as
     * BoxedCodec.instance.
     */
    TPLOrganizationRequest.BoxedCodec organizationRequestCodec = new TPLOrganizationRequest.BoxedCodec();
}
