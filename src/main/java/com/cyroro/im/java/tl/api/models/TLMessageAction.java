/*
 * Abstract base for the message action variants named in the map below; it declares no accessors
 * of its own. BoxedCodec is a DiscriminatedCodec built from a map that links seventeen integer
 * keys to the bare codecs of those action classes.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLMessageAction extends TLTypeCommon implements TLModel {
    public TLMessageAction() {
    }

    public static final class BoxedCodec extends DiscriminatedCodec<TLMessageAction> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLMessageAction>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLMessageAction>> codecMap = new HashMap<>();
            // Some codecs are reached through a field named instance and others through INSTANCE;
            // each line has to use the name its own class declares.
            codecMap.put(-720433150, TLMessageActionConversationDeleteAdmins.BareCodec.instance);
            codecMap.put(949088644, TLMessageActionEmpty.BareCodec.instance);
            codecMap.put(-973478627, TLMessageActionConversationAddAdmins.BareCodec.instance);
            // Adding a variant means adding one put line with its key and bare codec here, and the
            // key must not repeat an existing one or the earlier codec is replaced.
            codecMap.put(-1511193588, TLMessageActionChannelCreate.BareCodec.INSTANCE);
            codecMap.put(-1969418766, TLMessageActionCallCreate.BareCodec.INSTANCE);
            codecMap.put(-1921071917, TLMessageActionChatAddUsers.BareCodec.INSTANCE);
            codecMap.put(1272957251, TLMessageActionConversationEditTitle.BareCodec.instance);
            codecMap.put(-2097422086, TLMessageActionChatCreate.BareCodec.INSTANCE);
            codecMap.put(271618, TLMessageActionChatEditDemocracy.BareCodec.instance);
            codecMap.put(238191743, TLMessageActionConversationEditPhoto.BareCodec.instance);
            codecMap.put(-2120678013, TLMessageActionContactJoined.BareCodec.instance);
            codecMap.put(445884863, TLMessageActionCallCancel.BareCodec.INSTANCE);
            codecMap.put(805484198, TLMessageActionConversationEditPinnedMessage.BareCodec.instance);
            codecMap.put(703851218, TLMessageActionCallFinish.BareCodec.INSTANCE);
            codecMap.put(88654640, TLMessageActionCallUserConnect.BareCodec.INSTANCE);
            codecMap.put(-1912199770, TLMessageActionCallUserDisconnect.BareCodec.INSTANCE);
            codecMap.put(-1468713617, TLMessageActionChatDeleteUsers.BareCodec.instance);
            // buildCodecMap runs once for each BoxedCodec constructed, so every caller of INSTANCE
            // shares the one map built for it.
            return codecMap;
        }
    }
}
