/*
 * Abstract base for the message variants. Each subclass must supply peer, the out and unread
 * flags, sender, id, date and rid through the accessors below. BoxedCodec decodes by looking up an
 * integer key in a map of five bare codecs, one for each class listed.
 */
package com.cyroro.im.java.tl.api.models;

import com.cyroro.im.java.tl.base.Codec;
import com.cyroro.im.java.tl.base.DiscriminatedCodec;
import com.cyroro.im.java.tl.base.TLTypeCommon;

import java.util.HashMap;

public abstract class TLMessage extends TLTypeCommon implements TLModel {
    public TLMessage() {
    }

    public abstract TLPeer getPeer();

    public abstract Boolean isOut();

    public abstract Boolean isUnread();

    public abstract TLSenderId getSender();

    public abstract Integer getId();

    public abstract Integer getDate();

    public abstract Integer getRid();

    public static final class BoxedCodec extends DiscriminatedCodec<TLMessage> {
        public static final BoxedCodec INSTANCE = new BoxedCodec();

        public BoxedCodec() {
            super(buildCodecMap());
        }

        private static HashMap<Integer, Codec<? extends TLMessage>> buildCodecMap() {
            HashMap<Integer, Codec<? extends TLMessage>> codecMap = new HashMap<>();
            // Keys must be distinct, since HashMap.put with a repeated key would replace the
            // earlier codec without error.
            codecMap.put(-570147664, TLMessageReply.BareCodec.instance);
            codecMap.put(-1055730454, TLMessageService.BareCodec.instance);
            codecMap.put(-1421499118, TLMessageImpl.BareCodec.instance);
            codecMap.put(-2072105976, TLMessageEmpty.BareCodec.instance);
            codecMap.put(1343352620, TLMessageForwarded.BareCodec.instance);
            return codecMap;
        }
    }
}
