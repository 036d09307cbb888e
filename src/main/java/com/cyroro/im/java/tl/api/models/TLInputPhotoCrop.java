/*
 * Serves as the abstract parent of the crop-settings variants and supplies a BoxedCodec that
 * chooses a variant's BareCodec by constructor id. The registry maps -1048073458 to the explicit
 * three-value crop and -84683032 to the automatic crop. Each key equals that variant's bareSize
 * and the id its own BoxedCodec is built with.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

/**
 * Photo crop settings
 *
 * @see TLInputPhotoCropImpl
 * @see TLInputPhotoCropAuto
 */
public abstract class TLInputPhotoCrop extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLInputPhotoCrop> {
        public static final TLInputPhotoCrop.BoxedCodec instance = new TLInputPhotoCrop.BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        private static HashMap<Integer, Codec<? extends TLInputPhotoCrop>> buildRegistry() {
            HashMap<Integer, Codec<? extends TLInputPhotoCrop>> registry = new HashMap<Integer, Codec<? extends TLInputPhotoCrop>>();

            // A new crop variant needs its id added here as well, since this map holds only these
            // two entries.
            registry.put(-1048073458, TLInputPhotoCropImpl.BareCodec.instance);
            registry.put(-84683032, TLInputPhotoCropAuto.BareCodec.instance);

            return registry;
        }
    }
}
