/*
 * Abstract base for the endpoint variants. Its BoxedCodec hands DiscriminatedCodec a map from each
 * variant's definition id to that variant's bare codec.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLEndpoint extends TLTypeCommon implements TLModel {


    public static final class BoxedCodec extends DiscriminatedCodec<TLEndpoint> {
        public static final BoxedCodec instance = new BoxedCodec();

        private static HashMap<Integer, com.cyroro.im.java.tl.base.Codec<? extends TLEndpoint>> createCodecMap() {
            HashMap<Integer, com.cyroro.im.java.tl.base.Codec<? extends TLEndpoint>> map =
                    new HashMap<Integer, Codec<? extends TLEndpoint>>();
            // Each key must equal the constant used by that variant's own BoxedCodec and bareSize;
            // otherwise the map and the variant name different ids for the same type.
            map.put(515701345, TLEndpointPlain.BareCodec.instance);
            map.put(735862710, TLEndpointTLS.BareCodec.instance);
            map.put(-673516935, TLEndpointWS.BareCodec.instance);
            return map;
        }

        public BoxedCodec() {
            super(createCodecMap());
        }
    }

}
