/*
 * Turns one or several messages into plain text and puts it on the system clipboard under the
 * label tp_messages. Each copyable message becomes "sender name, colon, newline, content", and
 * consecutive entries are joined by a blank line. Text and web page messages contribute their
 * text, contact messages their phone number, and every other type is skipped. Forwarded messages
 * are credited to their original sender when one is recorded.
 */
package com.cyroro.im.chat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.util.LongSparseArray;

import com.cyroro.im.model.Message;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.sdk.dao.util.MessageUtil;
import com.cyroro.im.sdk.dao.util.PeerUtil;

import java.util.Map;

public class CopyUtil {
    public static void copyMessages(Context context, LongSparseArray<Message> messages, Map<PeerRid, Peer> peers) {
        copyToClipboard(context, formatMessages(messages, peers));
    }

    public static void copyMessage(Context context, Message message, Map<PeerRid, Peer> peers) {
        copyToClipboard(context, formatMessage(message, peers));
    }

    private static void copyToClipboard(Context context, CharSequence text) {
        ClipData clip = ClipData.newPlainText("tp_messages", text);
        ((ClipboardManager) context.getSystemService("clipboard")).setPrimaryClip(clip);
    }

    private static StringBuilder formatMessage(Message message, Map<PeerRid, Peer> peers) {
        StringBuilder sb = new StringBuilder();
        appendMessage(sb, message, peers);
        return sb;
    }

    private static StringBuilder formatMessages(LongSparseArray<Message> messages, Map<PeerRid, Peer> peers) {
        StringBuilder sb = new StringBuilder();

        // LongSparseArray keeps its keys sorted, so messages are copied in ascending key order,
        // not in selection order.
        for (int i = 0; i < messages.size(); i++) {
            appendMessage(sb, messages.valueAt(i), peers);
        }
        return sb;
    }

    /**
     * For example, texts "hi" from A and "yo" from B give "A:\nhi\n\nB:\nyo". The separator is
     * added only when the builder already holds text, so there is no leading blank line. A skipped
     * type adds nothing, not even a separator.
     */
    private static void appendMessage(StringBuilder sb, Message message, Map<PeerRid, Peer> peers) {

        String name = PeerUtil.getPeerName(peers.get(senderRid(message)));
        if (message.getType() == Message.Type.TEXT || message.getType() == Message.Type.FWD_TEXT || message.getType() == Message.Type.WEB_PAGE || message.getType() == Message.Type.FWD_WEB_PAGE) {
            if (sb.length() != 0) {
                sb.append("\n\n");
            }
            sb.append(name).append(":\n").append(message.getText());
        } else if (message.getType() == Message.Type.CONTACT || message.getType() == Message.Type.FWD_CONTACT) {
            if (sb.length() != 0) {
                sb.append("\n\n");
            }
            sb.append(name).append(":\n").append(message.getMediaPhoneNumber());
        }
    }

    private static PeerRid senderRid(Message message) {
        PeerRid senderRid = null;
        // For forwarded types the original author is credited. If that rid is null, the name falls
        // back to the forwarding sender's fromRid.
        if (MessageUtil.isForwarded(message.getType())) {
            senderRid = message.getFwdFromRid();
        }
        return senderRid != null ? senderRid : message.getFromRid();
    }
}
