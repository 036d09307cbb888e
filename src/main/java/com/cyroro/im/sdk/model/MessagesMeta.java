/*
 * Builds a lookup-only message collection from a plain list. fromMessages indexes each message by
 * id and, when its rid is positive, by rid, then passes both maps to the Messages superclass along
 * with an empty id list, an empty peer map and an order of -1. The private constructor leaves
 * fromMessages as the only way to create one.
 */
package com.cyroro.im.sdk.model;

import android.annotation.SuppressLint;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays")
public class MessagesMeta extends Messages {

    public static MessagesMeta fromMessages(List<Message> messages) {
        Map<Long, Message> messagesById = new HashMap<>();
        Map<Integer, Message> messagesByRid = new HashMap<>();
        Map<PeerRid, Peer> peers = new HashMap<>();

        for(Message message : messages) {
            messagesById.put(message.getId(), message);
            // Messages with a rid of zero or below stay out of the rid map; a repeated id or rid
            // keeps the last message seen.
            if(message.getRid() > 0) {
                messagesByRid.put(message.getRid(), message);
            }
        }
        return new MessagesMeta(Collections.<Long>emptyList(), messagesById, messagesByRid, peers, -1);
    }

    private MessagesMeta(List<Long> ids, Map<Long, Message> messagesById, Map<Integer, Message> messagesByRid, Map<PeerRid, Peer> peers, int order) {
        super(ids, messagesById, messagesByRid, peers, order);
    }

    @Override
    protected String getTypeName() {
        return "MessagesMeta";
    }
}
