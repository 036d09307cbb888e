/*
 * Groups the conversation-level request types under one interface and decodes them by integer key.
 * The nested BoxedCodec is a DiscriminatedCodec built from a map of 35 entries, each linking a key
 * to one request class's bare codec. The entries cover a UI button click, nine call-signalling
 * requests, twelve message requests and thirteen conversation-management requests. Adding a
 * request type to this set means adding one map entry here; a key that repeats an existing one
 * replaces the earlier entry, because HashMap.put overwrites.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.api.requests.calls.TLDisableScreenSharing;
import com.cyroro.im.java.tl.api.requests.calls.TLDisableVideo;
import com.cyroro.im.java.tl.api.requests.calls.TLGetTurnConfig;
import com.cyroro.im.java.tl.api.requests.calls.TLPing;
import com.cyroro.im.java.tl.api.requests.calls.TLSendAnswer;
import com.cyroro.im.java.tl.api.requests.calls.TLSendCandidate;
import com.cyroro.im.java.tl.api.requests.calls.TLSendDrop;
import com.cyroro.im.java.tl.api.requests.calls.TLSendOffer;
import com.cyroro.im.java.tl.api.requests.calls.TLUpdateConnectionState;
import com.cyroro.im.java.tl.api.requests.conversation.TLAddConversationUsers;
import com.cyroro.im.java.tl.api.requests.conversation.TLDeleteChannel;
import com.cyroro.im.java.tl.api.requests.conversation.TLDeleteConversation;
import com.cyroro.im.java.tl.api.requests.conversation.TLDeleteConversationUsers;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditChannelInfo;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditChannelSignatures;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditChatDemocracy;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditConversationPhoto;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditConversationPinnedMessage;
import com.cyroro.im.java.tl.api.requests.conversation.TLEditConversationTitle;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetFullConversation;
import com.cyroro.im.java.tl.api.requests.conversation.TLGetMedia;
import com.cyroro.im.java.tl.api.requests.conversation.TLUpdateConversationStaff;
import com.cyroro.im.java.tl.api.requests.messages.TLDeleteHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLDeleteMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLEditMessage;
import com.cyroro.im.java.tl.api.requests.messages.TLForwardMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLGetHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLGetMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLHideMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLReadHistory;
import com.cyroro.im.java.tl.api.requests.messages.TLReceiveMessages;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessage;
import com.cyroro.im.java.tl.api.requests.messages.TLSendMessageReply;
import com.cyroro.im.java.tl.api.requests.messages.TLSetTyping;
import com.cyroro.im.java.tl.api.requests.ui.TLClickButton;
import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;

import java.util.HashMap;

/**
 * Extends TLOrganizationRequest, so every conversation request can also be used wherever that
 * wider request type is expected.
 */
public interface TLConversationRequest extends TLOrganizationRequest {

    /**
     * Interface fields are implicitly public static final, so this is a second shared codec,
     * separate from BoxedCodec.instance, and each builds its own copy of the map.
     */
    TLConversationRequest.BoxedCodec boxedCodec = new TLConversationRequest.BoxedCodec();

    /**
     * A class nested in an interface is implicitly public and static, so callers reach it as
     * TLConversationRequest.BoxedCodec.
     */
    final class BoxedCodec extends DiscriminatedCodec<TLConversationRequest> {

        public final static BoxedCodec instance = new BoxedCodec();

        /**
         * A fresh map is built on every construction; the two singletons above are the only
         * constructions this file performs.
         */
        public BoxedCodec() {
            super(createCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLConversationRequest>> createCodecMap() {
            // Keys are the request identifiers and values are the codecs that read or write the
            // body for each key.
            HashMap<Integer, Codec<? extends TLConversationRequest>> codecMap = new HashMap<>();
            // Values here are bare codecs, like those in TLDateTime's map. The
            // singleton field is called instance on some request classes and INSTANCE on others,
            // so use the name each class declares.
            codecMap.put(1682381489, TLClickButton.BareCodec.instance);
            // Entries from here through the TLPing entry come from the calls package.
            codecMap.put(840320130, TLGetTurnConfig.BareCodec.INSTANCE);
            codecMap.put(-946974352, TLSendOffer.BareCodec.INSTANCE);
            codecMap.put(1949674799, TLSendAnswer.BareCodec.INSTANCE);
            codecMap.put(-1463220014, TLUpdateConnectionState.BareCodec.INSTANCE);
            codecMap.put(1334405246, TLDisableVideo.BareCodec.INSTANCE);
            codecMap.put(2001392070, TLDisableScreenSharing.BareCodec.INSTANCE);
            codecMap.put(432426798, TLSendDrop.BareCodec.INSTANCE);
            codecMap.put(1605827352, TLSendCandidate.BareCodec.INSTANCE);
            codecMap.put(978575874, TLPing.BareCodec.INSTANCE);
            // Entries from here through TLSendMessageReply are the message requests.
            codecMap.put(-1289747507, TLSetTyping.BareCodec.instance);
            codecMap.put(1561579166, TLDeleteHistory.BareCodec.instance);
            codecMap.put(-1666371675, TLGetHistory.BareCodec.instance);
            codecMap.put(-88562616, TLGetMessages.BareCodec.instance);
            codecMap.put(978513488, TLReceiveMessages.BareCodec.instance);
            codecMap.put(1699621626, TLReadHistory.BareCodec.instance);
            codecMap.put(-274757087, TLForwardMessages.BareCodec.instance);
            codecMap.put(963341341, TLDeleteMessages.BareCodec.instance);
            codecMap.put(-2027622901, TLHideMessages.BareCodec.instance);
            codecMap.put(-1739914532, TLEditMessage.BareCodec.instance);
            codecMap.put(1425997318, TLSendMessage.BareCodec.instance);
            codecMap.put(1477598018, TLSendMessageReply.BareCodec.instance);
            // The remaining entries are the conversation-management requests, from fetching a full
            // conversation to editing its photo.
            codecMap.put(-75915912, TLGetFullConversation.BareCodec.instance);
            codecMap.put(1968447059, TLGetMedia.BareCodec.INSTANCE);
            codecMap.put(684928439, TLDeleteConversation.BareCodec.instance);
            codecMap.put(-1403355147, TLEditChatDemocracy.BareCodec.instance);
            codecMap.put(1943540419, TLEditChannelInfo.BareCodec.instance);
            codecMap.put(724068541, TLEditChannelSignatures.BareCodec.instance);
            codecMap.put(2052570288, TLDeleteChannel.BareCodec.instance);
            codecMap.put(331911513, TLAddConversationUsers.BareCodec.instance);
            codecMap.put(1569266463, TLDeleteConversationUsers.BareCodec.instance);
            codecMap.put(-1388105942, TLUpdateConversationStaff.BareCodec.INSTANCE);
            codecMap.put(-15387107, TLEditConversationPinnedMessage.BareCodec.instance);
            codecMap.put(343409130, TLEditConversationTitle.BareCodec.instance);
            codecMap.put(-1600358664, TLEditConversationPhoto.BareCodec.instance);
            // Returned to the DiscriminatedCodec constructor; this map's keys are the only ones
            // this codec is given.
            return codecMap;
        }
    }
}
