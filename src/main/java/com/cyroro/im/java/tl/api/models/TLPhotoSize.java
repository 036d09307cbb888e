/*
 * Abstract base for photo size records in three concrete forms, cached, plain and empty, each
 * reporting a type string through getType. Its BoxedCodec maps each form's integer tag to that
 * form's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLPhotoSize extends TLTypeCommon implements TLModel {
    public abstract String getType();

    public static final class BoxedCodec extends DiscriminatedCodec<TLPhotoSize> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must equal the bareSize value and BoxedCodec tag of the matching subclass, so a
         * new subclass needs its own entry here.
         */
        private static HashMap<Integer, Codec<? extends TLPhotoSize>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLPhotoSize>> codecs = new HashMap<Integer, Codec<? extends TLPhotoSize>>();
            codecs.put(-162558892, TLPhotoSizeCached.BareCodec.INSTANCE);
            codecs.put(607571211, TLPhotoSizeImpl.BareCodec.INSTANCE);
            codecs.put(369009181, TLPhotoSizeEmpty.BareCodec.INSTANCE);

            return codecs;
        }
    }
}
