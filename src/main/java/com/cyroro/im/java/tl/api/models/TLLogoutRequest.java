/*
 * Groups the logout request types under both TLRequest and TPLLogoutRequest, and decodes them
 * through a DiscriminatedCodec whose map has one entry: key -1610388403 mapped to the body codec
 * taken from TLLogOut's boxed codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.requests.auth.TLLogOut;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLLogoutRequest;

import java.util.HashMap;

public interface TLLogoutRequest extends TLRequest, TPLLogoutRequest {
    /**
     * Interface fields are implicitly public static final; this holds a BoxedCodec separate from
     * BoxedCodec.INSTANCE below, each with its own map.
     */
    BoxedCodec INSTANCE = new BoxedCodec();

    final class BoxedCodec extends DiscriminatedCodec<TLLogoutRequest> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLLogoutRequest>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLLogoutRequest>> codecMap = new HashMap<>();
            codecMap.put(-1610388403, TLLogOut.BoxedCodec.instance.getBody());
            return codecMap;
        }
    }
}
