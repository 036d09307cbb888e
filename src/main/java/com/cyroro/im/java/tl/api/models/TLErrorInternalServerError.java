/*
 * Abstract base for the internal-server-error variants. Its BoxedCodec chooses among the three
 * concrete subclasses by matching a 32-bit type id to a bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

abstract public class TLErrorInternalServerError extends TLTypeCommon implements TLError{


    public static final class BoxedCodec extends DiscriminatedCodec<TLErrorInternalServerError> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each key is a subclass's BARE_TYPE_ID and each value is that subclass's bare codec, so a
         * new variant needs its own line here. A HashMap keeps one value per key, so a repeated id
         * would quietly replace the earlier codec.
         */
        private static HashMap<Integer, Codec<? extends TLErrorInternalServerError>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLErrorInternalServerError>> codecs = new HashMap<>();

            codecs.put(TLErrorInternalServerErrorMissedAccountUpdates.BARE_TYPE_ID, TLErrorInternalServerErrorMissedAccountUpdates.BareCodec.INSTANCE);
            codecs.put(TLErrorInternalServerErrorMissedUserUpdates.BARE_TYPE_ID, TLErrorInternalServerErrorMissedUserUpdates.BareCodec.INSTANCE);
            codecs.put(TLErrorInternalServerErrorImpl.BARE_TYPE_ID, TLErrorInternalServerErrorImpl.BareCodec.INSTANCE);

            return codecs;
        }

    }
}
