/*
 * Serves as the common base of the document attribute variants and decodes an attribute whose
 * concrete type is known only from the stream. The nested BoxedCodec hands DiscriminatedCodec a
 * registry mapping each variant's constructor constant to that variant's bare codec.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLDocumentAttribute extends TLTypeCommon implements TLModel {
    public static final class BoxedCodec extends DiscriminatedCodec<TLDocumentAttribute> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildRegistry());
        }

        /**
         * Uses a raw HashMap, so key and value types are not checked. Each constant must equal the
         * one the matching subclass's BoxedCodec passes to its super constructor.
         */
        private static HashMap<Integer, Codec<? extends TLDocumentAttribute>> buildRegistry() {
            HashMap registry = new HashMap<>();

            registry.put(-895908962, TLDocumentAttributeVideo.BareCodec.INSTANCE);
            registry.put(188450652, TLDocumentAttributeImageSize.BareCodec.INSTANCE);
            registry.put(-1639203043, TLDocumentAttributeFilename.BareCodec.INSTANCE);
            registry.put(1816656540, TLDocumentAttributeAnimated.BareCodec.INSTANCE);
            registry.put(-570117592, TLDocumentAttributeAudio.BareCodec.INSTANCE);

            return registry;
        }
    }
}
