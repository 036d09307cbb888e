/*
 * Abstract base for input message content. Its single boxed decoder picks the concrete class by
 * the leading constant: -1151275625 selects TLInputMessageContentText and 307942792 selects
 * TLInputMessageContentMedia, each equal to that subclass's bareSize.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLInputMessageContent extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLInputMessageContent> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key maps to a bare codec because the key has already identified the type. A new
         * subclass needs an entry here carrying its own constant.
         */
        private static HashMap<Integer, Codec<? extends TLInputMessageContent>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLInputMessageContent>> codecMap = new HashMap<Integer, Codec<? extends TLInputMessageContent>>();
            codecMap.put(-1151275625, com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentText.BareCodec.instance);
            codecMap.put(307942792, com.cyroro.im.java.tl.api.models.messages.TLInputMessageContentMedia.BareCodec.instance);
            return codecMap;
        }
    }
}
