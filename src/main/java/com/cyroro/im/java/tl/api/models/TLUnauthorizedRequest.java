/*
 * Groups the requests that may be sent without authentication and builds a map from type number to
 * codec for decoding them. Each value comes from getBody() on that request's own BoxedCodec, so
 * decoding reuses the request classes' codecs rather than building new ones.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.requests.TLInitConnection;
import com.cyroro.im.java.tl.api.requests.auth.TLCancelCodeDelivery;
import com.cyroro.im.java.tl.api.requests.auth.TLCheckPhone;
import com.cyroro.im.java.tl.api.requests.auth.TLSendCode;
import com.cyroro.im.java.tl.api.requests.config.TLGetConfig;
import com.cyroro.im.java.tl.api.requests.config.TLGetNearestDc;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.tpl.models.TPLUnauthorizedRequest;

import java.util.HashMap;

/**
 * Requests allowed without authentication
 */
public interface TLUnauthorizedRequest extends TLRequest, TPLUnauthorizedRequest {

    /**
     * Decodes only the six requests listed below. Each key must be that request's own type number.
     * The values are bare codecs, like those of the model maps such as TLUser.
     */
    final class BoxedCodec extends DiscriminatedCodec<TLUnauthorizedRequest> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
			super(createCodecMap());
		}

		private static HashMap<Integer, Codec<? extends TLUnauthorizedRequest>> createCodecMap() {

            HashMap<Integer, Codec<? extends TLUnauthorizedRequest>> map = new HashMap<>();

            // Keys are written here by hand, not read from the request classes, so a changed type
            // number in one of them must be changed here as well.
            map.put(-2018036953, TLInitConnection.BoxedCodec.INSTANCE.getBody());
            map.put(1306289444, TLGetConfig.BoxedCodec.instance.getBody());
            map.put(480707676, TLGetNearestDc.BoxedCodec.instance.getBody());
            map.put(819509941, TLSendCode.BoxedCodec.instance.getBody());
            map.put(-523462943, TLCancelCodeDelivery.BoxedCodec.instance.getBody());
            map.put(178566555, TLCheckPhone.BoxedCodec.instance.getBody());

            return map;
        }
    }

    /**
     * Interface fields are implicitly public static final, so this is a second BoxedCodec,
     * separate from BoxedCodec.INSTANCE, that builds its own map.
     */
    TLUnauthorizedRequest.BoxedCodec INSTANCE = new TLUnauthorizedRequest.BoxedCodec();

}
