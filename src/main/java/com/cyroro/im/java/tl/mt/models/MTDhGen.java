/*
 * Declares the shared base for the MTDhGen result variants. Its BoxedCodec maps three integer keys
 * to the bare codecs of MTDhGenRetry, MTDhGenOk and MTDhGenFail.
 */
package com.cyroro.im.java.tl.mt.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class MTDhGen extends TLTypeCommon implements MTModel {
    public static final class BoxedCodec extends DiscriminatedCodec<MTDhGen> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * For MTDhGenOk and MTDhGenFail, the keys equal the constants they pass to their own
         * BoxedCodec; a new variant needs a key here as well.
         */
        private static HashMap<Integer, Codec<? extends MTDhGen>> buildCodecMap() {
            HashMap<Integer, Codec<? extends MTDhGen>> result = new HashMap<>();
            result.put(0x874e94f2, MTDhGenRetry.BareCodec.INSTANCE);
            result.put(0xfa74e516, MTDhGenOk.BareCodec.instance);
            result.put(0x47306ee0, MTDhGenFail.BareCodec.instance);
            return result;
        }
    }
}
