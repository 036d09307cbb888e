/*
 * Abstract result type for lists of messages. It exposes messages, channels, users and chats
 * through getters, and its decoder picks the concrete class by the leading constant: -1023120127
 * goes to TLMessagesSlice and 1294723862 goes to TLMessagesImpl.
 */
package com.cyroro.im.java.tl.api.models.messages;

import com.cyroro.im.java.tl.api.models.TLChannel;
import com.cyroro.im.java.tl.api.models.TLChat;
import com.cyroro.im.java.tl.api.models.TLMessage;
import com.cyroro.im.java.tl.api.models.TLModel;
import com.cyroro.im.java.tl.api.models.TLUser;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;
import java.util.List;

public abstract class TLMessages extends TLTypeCommon implements TLModel {

    public abstract List<TLMessage> getMessages();

    public abstract List<TLChannel> getChannels();

    public abstract List<TLUser> getUsers();

    public abstract List<TLChat> getChats();

    public static final class BoxedCodec extends DiscriminatedCodec<TLMessages> {

        public static final BoxedCodec instance = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        /**
         * Each key must equal the bareSize of the class its bare codec builds. Otherwise decoding
         * would hand the body to the wrong reader.
         */
        private static HashMap<Integer, Codec<? extends TLMessages>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLMessages>> codecMap = new HashMap<Integer, Codec<? extends TLMessages>>();
            codecMap.put(-1023120127, com.cyroro.im.java.tl.api.models.messages.TLMessagesSlice.BareCodec.INSTANCE);
            codecMap.put(1294723862, com.cyroro.im.java.tl.api.models.messages.TLMessagesImpl.BareCodec.instance);
            return codecMap;
        }
    }
}
