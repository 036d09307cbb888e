/*
 * Declares the common base for the two bad-message variants. It exposes their error code and bad
 * message id, and has a BoxedCodec that picks a variant's bare codec by an integer key.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTBadMsg extends TLTypeCommon implements MTModel {
    public abstract Integer getErrorCode();

    public abstract Long getBadMsgId();

    public static final class BoxedCodec extends DiscriminatedCodec<MTBadMsg> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key equals the constant that MTBadMsgImpl or MTBadMsgServerSalt passes to its own
         * BoxedCodec, so a new variant needs a matching entry here.
         */
        private static HashMap<Integer, Codec<? extends MTBadMsg>> buildCodecMap() {
            HashMap<Integer, Codec<? extends MTBadMsg>> result = new HashMap<>();
            result.put(0xb2e7762b, MTBadMsgImpl.BareCodec.instance);
            result.put(0x89ea50db, MTBadMsgServerSalt.BareCodec.instance);
            return result;
        }
    }
}
