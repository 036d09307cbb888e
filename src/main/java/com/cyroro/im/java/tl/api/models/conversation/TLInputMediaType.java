/*
 * Abstract base for input media types. Its BoxedCodec hands DiscriminatedCodec a map from integer
 * keys to the bare codecs of eight subtypes, one per key.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

abstract public class TLInputMediaType extends TLTypeCommon implements TLModel {


    final public static class BoxedCodec extends DiscriminatedCodec<TLInputMediaType> {

        public final static BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Builds a new HashMap on each constructor call. The eight keys are distinct, so no put
         * overwrites another. Literals above 0x7fffffff, such as 0xb9580d35, are negative int
         * values boxed as Integer keys.
         */
        private static HashMap<Integer, Codec<? extends TLInputMediaType>> buildCodecMap() {
            final HashMap<Integer, Codec<? extends TLInputMediaType>> map = new HashMap<>();
            map.put(0x6b0c1c, TLInputMediaTypeWebPage.BareCodec.instance);
            map.put(0xb9580d35, TLInputMediaTypeVideo.BareCodec.instance);
            map.put(0x4074e29e, TLInputMediaTypeGeoPoint.BareCodec.instance);
            map.put(0xa9b38b34, TLInputMediaTypeAudio.BareCodec.instance);
            map.put(0xba61ebb7, TLInputMediaTypePhoto.BareCodec.instance);
            map.put(0x4ebf6be6, TLInputMediaTypeDocument.BareCodec.instance);
            map.put(0xc241b1c7, TLInputMediaTypeGif.BareCodec.instance);
            map.put(0x18b3b098, TLInputMediaTypeContact.BareCodec.instance);
            return map;
        }
    }


}
