/*
 * Serves as the common parent of the two contacts results, TLContactsImpl and
 * TLContactsNotModified. Its BoxedCodec is a DiscriminatedCodec that maps each subtype's
 * constructor ID to that subtype's bare codec.
 */
package com.cyroro.im.java.tl.api.models.contacts;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLContacts extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLContacts> {
        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each entry keys a subtype's CONSTRUCTOR_ID to its bare codec. A new subtype must be
         * added here, or the discriminated codec has no entry for its ID.
         */
        private static HashMap<Integer, Codec<? extends TLContacts>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLContacts>> result = new HashMap<>();
            result.put(TLContactsImpl.CONSTRUCTOR_ID, TLContactsImpl.BareCodec.instance);
            result.put(TLContactsNotModified.CONSTRUCTOR_ID, TLContactsNotModified.BareCodec.instance);
            return result;
        }
    }
}
