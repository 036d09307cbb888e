/*
 * Abstract base for buttons. Its BoxedCodec hands DiscriminatedCodec a map from constructor id to
 * bare codec, and that map holds a single entry, for TLButtonOrdinary.
 */
package com.cyroro.im.java.tl.api.models.ui;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLButton extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLButton> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its subtype
        private static HashMap<Integer, Codec<? extends TLButton>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLButton>> codecMap = new HashMap<>();
            // This key must match the id that TLButtonOrdinary returns from bareSize and passes to
            // its own BoxedCodec, or the two encoding paths would disagree.
            codecMap.put(-1898591057, TLButtonOrdinary.BareCodec.instance);
            return codecMap;
        }
    }
}
