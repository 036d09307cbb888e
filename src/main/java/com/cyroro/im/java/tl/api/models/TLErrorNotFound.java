/*
 * Abstract base for the not-found error variants. Its BoxedCodec picks the matching subclass's
 * bare codec by a 32-bit type id, drawn from a fixed map of thirteen entries.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

abstract public class TLErrorNotFound extends TLTypeCommon implements TLError{


    public static final class BoxedCodec extends DiscriminatedCodec<TLErrorNotFound> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(createCodecMap());
        }

        /**
         * Each key is a type id and each value is the bare codec of the subclass it maps to. Some
         * keys go through a BARE_TYPE_ID constant, while others are decimal literals that nothing
         * links to the class they map to. A HashMap keeps one value per key, so a repeated id
         * would quietly replace the earlier codec.
         */
        private static HashMap<Integer, Codec<? extends TLErrorNotFound>> createCodecMap() {
            HashMap<Integer, Codec<? extends TLErrorNotFound>> codecs = new HashMap<>();

            codecs.put(1986168196, TLErrorNotFoundUsername.BareCodec.instance);
            codecs.put(TLErrorNotFoundConversation.BARE_TYPE_ID, TLErrorNotFoundConversation.BareCodec.INSTANCE);
            codecs.put(1669378492, TLErrorNotFoundInvitation.BareCodec.instance);
            codecs.put(TLErrorNotFoundCall.BARE_TYPE_ID, TLErrorNotFoundCall.BareCodec.INSTANCE);
            codecs.put(-1791701808, TLErrorNotFoundOrganizationType.BareCodec.instance);
            codecs.put(-1559799717, TLErrorNotFoundImpl.BareCodec.instance);
            codecs.put(TLErrorNotFoundChat.BARE_TYPE_ID, TLErrorNotFoundChat.BareCodec.INSTANCE);
            codecs.put(-1439373420, TLErrorNotFoundUser.BareCodec.instance);
            codecs.put(TLErrorNotFoundContact.BARE_TYPE_ID, TLErrorNotFoundContact.BareCodec.INSTANCE);
            codecs.put(1524889083, TLErrorNotFoundWebPage.BareCodec.instance);
            codecs.put(TLErrorNotFoundChannel.BARE_TYPE_ID, TLErrorNotFoundChannel.BareCodec.INSTANCE);
            codecs.put(-85388698, TLErrorNotFoundOrganizationCategory.BareCodec.instance);
            codecs.put(1079598740, TLErrorNotFoundMessage.BareCodec.instance);

            return codecs;
        }

    }
}
