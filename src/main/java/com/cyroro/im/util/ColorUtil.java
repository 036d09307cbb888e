/*
 * Maps peer identifiers to one of eight fixed colors by hashing an integer id with MD5 and
 * reducing it modulo the palette size, so the same id always gets the same color. Users use their
 * rid, chats and channels the negated rid so they hash from different inputs than a user with the
 * same number, and email or external peers a String hashCode. The MD5 digest and byte buffers are
 * shared static state, which is why colorForId is synchronized.
 */
package com.cyroro.im.util;

import com.cyroro.im.model.peer.Channel;
import com.cyroro.im.model.peer.ChannelRid;
import com.cyroro.im.model.peer.Chat;
import com.cyroro.im.model.peer.ChatRid;
import com.cyroro.im.model.peer.EmailUserRid;
import com.cyroro.im.model.peer.ExternalPeer;
import com.cyroro.im.model.peer.Peer;
import com.cyroro.im.model.peer.PeerRid;
import com.cyroro.im.model.peer.User;
import com.cyroro.im.model.peer.UserRid;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ColorUtil {

    private static final MessageDigest md5Digest;

    static {
        // A missing MD5 provider surfaces as an unchecked exception during class initialization.
        MessageDigest id = null;
        try {
            id = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(e);
        }
        md5Digest = id;
    }


    private static final int[] PALETTE = {
            0xff68c2d3,
            0xff5ba0c9,
            0xff69bf6e,
            0xff34978c,

            0xffd47273,
            0xfff28f71,
            0xffe8709c,
            0xfff1b62b,
    };


    /**
     * Writes id into a 4-byte little-endian buffer, hashes those bytes, reads the first 8 digest
     * bytes as a little-endian long, and takes its absolute value modulo 8 as the palette index; a
     * null id is treated as 0.
     */
    public static synchronized int colorForId(Integer id) {
        if (id == null) {
            id = 0;
        }

        digestByteBuffer.putInt(0, id);
        byte[] digest = md5Digest.digest(digestBuffer);
        System.arraycopy(digest, 0, longBuffer, 0, longBuffer.length);
        long digestLong = longByteBuffer.getLong(0);
        int paletteIndex = (int) (Math.abs(digestLong) % PALETTE.length);
        return PALETTE[paletteIndex];
    }

    public static int colorForPeerRid(PeerRid peerRid) {
        Integer id;
        if (peerRid instanceof UserRid) {
            id = ((UserRid) peerRid).getUserRid();
        } else if (peerRid instanceof ChatRid) {
            id = -((ChatRid) peerRid).getChatRid();
        } else if (peerRid instanceof ChannelRid) {
            id = -((ChannelRid) peerRid).getChannelRid();
        } else if (peerRid instanceof EmailUserRid) {
            id = hashString(((EmailUserRid) peerRid).getEmail());
        }
        else {
            // Any other rid type, or null, falls back to id 0.
            id = 0;
        }
        return colorForId(id);
    }

    public static int colorForPeer(Peer peer) {
        Integer id;
        if (peer instanceof User) {
            id = ((User) peer).getRid();
        } else if (peer instanceof Chat) {
            id = -((Chat) peer).getRid();
        } else if (peer instanceof Channel) {
            id = -((Channel) peer).getRid();
        } else if (peer instanceof ExternalPeer) {
            id = hashString(((ExternalPeer) peer).getDisplayName());
        }
        else {
            id = 0;
        }
        return colorForId(id);
    }

    /**
     * Throws NullPointerException for a null string.
     */
    public static int hashString(String s) {
        return s.hashCode();
    }

    private static final byte[] longBuffer = new byte[8];
    private static final ByteBuffer longByteBuffer = ByteBuffer.wrap(longBuffer);
    private static final byte[] digestBuffer = new byte[4];
    private static final ByteBuffer digestByteBuffer = ByteBuffer.wrap(digestBuffer);

    static {
        // Both buffers must be little-endian before colorForId runs; static initializers complete
        // before any static method can be called.
        digestByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        longByteBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }
}
