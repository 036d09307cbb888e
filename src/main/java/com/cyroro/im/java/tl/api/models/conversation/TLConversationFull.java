/*
 * Abstract base for the full-conversation variants. Its BoxedCodec is a DiscriminatedCodec built
 * from a map that links each integer id to the bare codec of one of three subclasses: channel,
 * not-changed and chat.
 */
package com.cyroro.im.java.tl.api.models.conversation;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLConversationFull extends TLTypeCommon implements TLModel{
    public static final class BoxedCodec extends DiscriminatedCodec<TLConversationFull> {

        public static final TLConversationFull.BoxedCodec INSTANCE = new TLConversationFull.BoxedCodec();

        private static HashMap<Integer, Codec<? extends TLConversationFull>> createCodecs() {
            final HashMap<Integer, Codec<? extends TLConversationFull>> codecs = new HashMap<>();
            // Each key equals the id that the named subclass returns from bareSize. HashMap.put
            // replaces an existing key, so a duplicate id would silently drop the earlier codec.
            codecs.put(1335885061, TLConversationFullChannel.BareCodec.INSTANCE);

            codecs.put(-2009060454, TLConversationFullNotChanged.BareCodec.INSTANCE);

            codecs.put(10705469, TLConversationFullChat.BareCodec.INSTANCE);

            return codecs;
        }

        public BoxedCodec() {
            super(createCodecs());
        }
    }
}
