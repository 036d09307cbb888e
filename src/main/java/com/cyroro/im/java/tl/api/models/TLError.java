/*
 * Declares the common interface for error models and builds a codec that decodes any of them from
 * a discriminated stream. The nested BoxedCodec's registry merges the discriminator-to-codec maps
 * from each error type's own BoxedCodec into one map for DiscriminatedCodec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

public interface TLError extends TLModel {
    /**
     * An implicitly public static final field. It is a separate BoxedCodec from INSTANCE below,
     * and each construction builds its own registry.
     */
    BoxedCodec BOXED_CODEC = new BoxedCodec();

    final class BoxedCodec extends DiscriminatedCodec<TLError> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        /**
         * Raw HashMap with putAll. When two source maps share a key, the later putAll replaces the
         * earlier entry, so order here decides which codec a shared constant resolves to.
         */
        private static HashMap<Integer, Codec<? extends TLError>> buildRegistry() {
            HashMap registry = new HashMap<>();

            registry.putAll(TLErrorUnsupportedLayer.BoxedCodec.INSTANCE.toMap());
            registry.putAll(TLErrorAlreadyProcessed.BoxedCodec.INSTANCE.toMap());
            registry.putAll(TLErrorBadRequest.BoxedCodec.INSTANCE.getCodecs());
            registry.putAll(TLErrorUnauthorized.BoxedCodec.INSTANCE.getCodecs());
            registry.putAll(TLErrorInternalServerError.BoxedCodec.INSTANCE.getCodecs());
            registry.putAll(TLErrorNotFound.BoxedCodec.INSTANCE.getCodecs());
            registry.putAll(TLErrorForbidden.BoxedCodec.instance.getCodecs());
            registry.putAll(TLErrorSeeOther.BoxedCodec.instance.getCodecs());
            registry.putAll(TLErrorConflict.BoxedCodec.instance.getCodecs());

            return registry;
        }
    }
}
