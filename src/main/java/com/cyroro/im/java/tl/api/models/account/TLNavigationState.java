/*
 * Acts as the common base for six navigation state variants and decodes any of them by constructor
 * id. Its BoxedCodec hands DiscriminatedCodec a map from each id to that variant's bare codec.
 */
package com.cyroro.im.java.tl.api.models.account;

import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLNavigationState extends TLTypeCommon implements TLModel {

    public static final class BoxedCodec extends DiscriminatedCodec<TLNavigationState> {

        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            // The map is built once, when the static INSTANCE is created.
            super(buildTypeMap());
        }

        // Maps constructor ids to the bare codecs of the concrete states
        private static HashMap<Integer, Codec<? extends TLNavigationState>> buildTypeMap() {
            HashMap<Integer, Codec<? extends TLNavigationState>> codecMap = new HashMap<>();

            // Each key equals the id its variant returns from bareSize. A new variant needs an
            // entry here, and a repeated key would replace the earlier codec in the HashMap.
            codecMap.put(-1386168583, TLNavigationStateConversations.BareCodec.INSTANCE);
            codecMap.put(-900803207, TLNavigationStateChatInfo.BareCodec.INSTANCE);
            codecMap.put(320295529, TLNavigationStateSettings.BareCodec.INSTANCE);
            codecMap.put(2087994702, TLNavigationStateConversation.BareCodec.INSTANCE);
            codecMap.put(1780212573, TLNavigationStateContacts.BareCodec.INSTANCE);
            codecMap.put(-1158247611, TLNavigationStateUserInfo.BareCodec.INSTANCE);

            return codecMap;
        }

    }
}
