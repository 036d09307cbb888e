/*
 * Abstract base for the three endpoint variants, each a host and a port. Its BoxedCodec maps each
 * variant's constructor id to that variant's bare codec, so a single codec can handle all three
 * variants.
 */
package com.cyroro.im.java.tl.api.models.config;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLDcEndpoint extends TLTypeCommon implements TLModel {

    public abstract String getHost();

    public abstract Integer getPort();

    /**
     * Picks the endpoint variant's codec by its constructor id.
     */
    public static final class BoxedCodec extends DiscriminatedCodec<TLDcEndpoint> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Built once for each BoxedCodec instance. The three ids must differ, because HashMap.put
         * lets a later entry replace an earlier one under the same key; a new variant needs its
         * own put here.
         */
        private static HashMap<Integer, Codec<? extends TLDcEndpoint>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLDcEndpoint>> result = new HashMap<>();
            result.put(TLDcEndpointPlain.CONSTRUCTOR_ID, TLDcEndpointPlain.BareCodec.INSTANCE);
            result.put(TLDcEndpointWS.CONSTRUCTOR_ID, TLDcEndpointWS.BareCodec.INSTANCE);
            result.put(TLDcEndpointTLS.CONSTRUCTOR_ID, TLDcEndpointTLS.BareCodec.INSTANCE);
            return result;
        }
    }

}
