/*
 * Abstract base for four field-less subtypes: document, photo, audio and video. Its nested
 * BoxedCodec gives DiscriminatedCodec a map from each subtype's integer constructor id to that
 * subtype's bare codec. The map is rebuilt by createCodecMap whenever a BoxedCodec is constructed,
 * and the shared instance is created when this class initializes.
 */
package com.cyroro.im.java.tl.api.models.storage;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLUploadType extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLUploadType> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        // Maps each constructor id to the bare codec of its subtype
        private static HashMap<Integer, Codec<? extends TLUploadType>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLUploadType>> codecMap = new HashMap<>();
            // Each key must equal the id that the subtype returns from bareSize and passes to its
            // own BoxedCodec. A repeated key would silently replace the earlier entry, because
            // HashMap.put overwrites.
            codecMap.put(1413897113, TLUploadTypeDocument.BareCodec.instance);
            codecMap.put(-624057646, TLUploadTypePhoto.BareCodec.instance);
            codecMap.put(376859806, TLUploadTypeAudio.BareCodec.instance);
            codecMap.put(251751965, TLUploadTypeVideo.BareCodec.instance);
            return codecMap;
        }
    }
}
