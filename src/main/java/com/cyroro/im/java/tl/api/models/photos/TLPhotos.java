/*
 * Abstract root of the two photo list results. Its BoxedCodec gives DiscriminatedCodec a map from
 * each integer constructor id to the bare codec of TLPhotosSlice or TLPhotosImpl. Each key equals
 * the id that subclass returns from bareSize and passes to its own BoxedCodec.
 */
package com.cyroro.im.java.tl.api.models.photos;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * A super class for concrete subclasses.
 */
public abstract class TLPhotos extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLPhotos> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLPhotos>> createCodecMap() {
            // The keys must stay distinct, because a repeated put on a HashMap replaces the
            // earlier codec for that id.
            final HashMap<Integer, Codec<? extends TLPhotos>> map = new HashMap<>();
            map.put(-2102093529, TLPhotosSlice.BareCodec.INSTANCE);
            map.put(-1202487281, TLPhotosImpl.BareCodec.INSTANCE);
            return map;
        }
    }
}
