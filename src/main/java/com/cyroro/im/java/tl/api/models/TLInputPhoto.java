/*
 * Serves as the abstract parent of the input photo variants and supplies a BoxedCodec that chooses
 * a variant's BareCodec by constructor id. The registry maps 572869840 to the uploaded form,
 * 1452630680 to the empty form and -695804773 to the id-and-hash form. Each key equals that
 * variant's bareSize and the id its own BoxedCodec is built with.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * A photo
 *
 * @see TLInputPhotoEmpty
 * @see TLInputPhotoUploaded
 * @see TLInputPhotoImpl
 */
public abstract class TLInputPhoto extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLInputPhoto> {
        public static final TLInputPhoto.BoxedCodec instance = new TLInputPhoto.BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        /**
         * Builds a new map each time a BoxedCodec is constructed; the static instance field makes
         * that happen once when the class loads.
         */
        private static HashMap<Integer, Codec<? extends TLInputPhoto>> buildRegistry() {
            HashMap<Integer, Codec<? extends TLInputPhoto>> registry = new HashMap<Integer, Codec<? extends TLInputPhoto>>();

            registry.put(572869840, TLInputPhotoUploaded.BareCodec.instance);
            registry.put(1452630680, TLInputPhotoEmpty.BareCodec.instance);
            registry.put(-695804773, TLInputPhotoImpl.BareCodec.instance);

            return registry;
        }
    }
}
