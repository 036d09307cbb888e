/*
 * Marks request types that may appear where an authorization request is expected. BoxedCodec
 * decodes such requests by looking up the leading integer in a map, which holds one entry,
 * pointing to TLAuthorizeAccount's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.requests.auth.TLAuthorizeAccount;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLAuthorizationRequest;

import java.util.HashMap;

public interface TLAuthorizationRequest extends
        TLRequest, TPLAuthorizationRequest {

    final class BoxedCodec extends DiscriminatedCodec<TLAuthorizationRequest> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLAuthorizationRequest>> buildCodecMap() {
            // A raw HashMap lets the codec be put in without a generic check; each value must
            // decode to a TLAuthorizationRequest.
            HashMap map = new HashMap<>();
            map.put(-188961127, TLAuthorizeAccount.BareCodec.instance);
            return map;
        }
    }

    /**
     * An interface field is implicitly public static final; this is a second instance, separate
     * from BoxedCodec.instance.
     */
    TLAuthorizationRequest.BoxedCodec boxedCodec =
        new TLAuthorizationRequest.BoxedCodec();
}
