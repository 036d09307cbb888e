/*
 * Abstract base for keyboards. Its BoxedCodec gives DiscriminatedCodec a map from constructor id
 * to bare codec, and that map holds a single entry, for TLKeyboardInline.
 */
package com.cyroro.im.java.tl.api.models.ui;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLKeyboard extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLKeyboard> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its subtype
        private static HashMap<Integer, Codec<? extends TLKeyboard>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLKeyboard>> codecMap = new HashMap<>();
            // This key must equal the id that TLKeyboardInline returns from bareSize and uses in
            // its own BoxedCodec, so that both encoding paths agree.
            codecMap.put(-786078867, TLKeyboardInline.BareCodec.instance);
            return codecMap;
        }
    }
}
