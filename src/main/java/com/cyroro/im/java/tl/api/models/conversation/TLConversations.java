/*
 * Abstract base for conversation lists, where each subclass must expose its entries through
 * getConversations. Its BoxedCodec is a DiscriminatedCodec built from a map that links two integer
 * ids to the bare codecs of the slice and impl variants.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;
import java.util.List;

public abstract class TLConversations extends TLTypeCommon implements TLModel{
    /**
     * Every concrete subclass must supply this; the base class holds no list of its own.
     */
    public abstract List<TLConversation> getConversations();

    public static final class BoxedCodec extends DiscriminatedCodec<TLConversations> {

        public static final TLConversations.BoxedCodec INSTANCE = new TLConversations.BoxedCodec();

        private static HashMap<Integer, Codec<? extends TLConversations>> createCodecs() {
            // HashMap.put overwrites an existing key, so the two ids must differ or one variant's
            // codec would be lost.
            final HashMap<Integer, Codec<? extends TLConversations>> codecs = new HashMap<>();
            codecs.put(1443023302, TLConversationsSlice.BareCodec.INSTANCE);

            codecs.put(1555277751, TLConversationsImpl.BareCodec.INSTANCE);

            return codecs;
        }

        public BoxedCodec() {
            super(createCodecs());
        }
    }

}
