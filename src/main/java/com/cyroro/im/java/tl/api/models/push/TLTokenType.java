/*
 * Abstract base for push token types, whose boxed codec reads a leading integer and dispatches to
 * the matching subtype's bare codec. The keys equal each subtype's own constructor code, so a new
 * subtype needs an entry added here.
 */
package com.cyroro.im.java.tl.api.models.push;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLTokenType extends TLTypeCommon implements TLModel {

    public final static class BoxedCodec extends DiscriminatedCodec<TLTokenType> {
        public final static BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLTokenType>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLTokenType>> codecs = new HashMap<>();

            codecs.put(-775016893, TLTokenTypeGCM.BareCodec.instance);
            // Each key must equal the value that subtype's BoxedCodec passes to super.
            codecs.put(-1475034308, TLTokenTypeAPNS.BareCodec.instance);
            return codecs;
        }
    }
}
