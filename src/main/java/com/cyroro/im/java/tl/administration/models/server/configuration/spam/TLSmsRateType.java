/*
 * Root type for the three SMS rate-type variants. Its shared BoxedCodec is built from a fixed map
 * keyed by constructor id. None of the subtypes carries fields, so the id alone tells which
 * variant a value is.
 */
package com.cyroro.im.java.tl.administration.models.server.configuration.spam;

import com.cyroro.im.java.tl.administration.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLSmsRateType extends TLTypeCommon implements TLModel {

    public final static class BoxedCodec extends DiscriminatedCodec<TLSmsRateType> {
        /**
         * Single shared instance; TLSmsSpamRule reads and writes its rateType field through it.
         */
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its subtype.
        private static HashMap<Integer, Codec<? extends TLSmsRateType>> createCodecMap() {
            final HashMap<Integer, Codec<? extends TLSmsRateType>> codecs = new HashMap<>();
            // The decimal keys are the signed int forms of the hex ids in each subtype's own
            // BoxedCodec; for example, 0x92cbffe5 is -1832124443. A new subtype needs an entry
            // here as well, or this map has no codec for it.
            codecs.put(-1832124443, TLSmsRateTypeAuthKey.BareCodec.instance);
            codecs.put(-862276289, TLSmsRateTypeIP.BareCodec.instance);
            codecs.put(-626569472, TLSmsRateTypePhone.BareCodec.instance);
            return codecs;
        }
    }
}
