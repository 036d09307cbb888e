/*
 * Encodes and decodes a fixed 12-byte record that carries a pinned message reference and a
 * version. The record holds a short header tag, a short revision, then the two values as ints. The
 * value constructor builds a new action and rejects nulls. The ByteBuffer constructor rebuilds one
 * from stored bytes, checking the tag, then the revision, then the total buffer size. encodeObject
 * writes the same fields in the same order, so bytes it produces decode back to an equal object.
 */
package com.cyroro.im.db.action;

import com.cyroro.im.db.peer.TPDecodingException;
import com.cyroro.im.db.peer.TPEncodingException;
import com.cyroro.im.model.action.MessageActionConversationEditPinnedMessage;

import java.nio.ByteBuffer;
import java.util.Locale;

import lombok.SneakyThrows;

public class TPMessageActionConversationEditPinnedMessage extends TPMessageAction implements MessageActionConversationEditPinnedMessage {

    public static final String TAG = TPMessageActionConversationEditPinnedMessage.class.getSimpleName();
    /**
     * The cast is required because the literal exceeds Short.MAX_VALUE, so the stored value is
     * negative and appears that way in error messages.
     */
    public static final short HEADER = (short) 0xC856;

    private static final short REVISION = 0x0001;

    /**
     * Two shorts of 2 bytes plus two ints of 4 bytes: 2*2 + 4*2 = 12.
     */
    private static final int SIZE = Short.SIZE / Byte.SIZE * 2 + Integer.SIZE / Byte.SIZE * 2;

    private Integer pinnedMsgRid;
    private Integer version;

    public TPMessageActionConversationEditPinnedMessage(Integer pinnedMsgRid, Integer version) {

        // Both values must be non-null so that encodeObject can unbox them into putInt without a
        // NullPointerException.
        if (pinnedMsgRid == null) {
            throw new IllegalArgumentException("pinned_msg_rid must not be null");
        }

        if (version == null) {
            throw new IllegalArgumentException("version must not be null");
        }

        this.pinnedMsgRid = pinnedMsgRid;
        this.version = version;
    }

    public TPMessageActionConversationEditPinnedMessage(ByteBuffer buffer) throws TPDecodingException {
        short header = buffer.getShort();

        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid header, expected: %d, actual: %d", TAG, HEADER, header));
        }

        short revision = buffer.getShort();
        if (revision != REVISION) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid revision, expected: %d, actual: %d", TAG, REVISION, revision));
        }

        // This compares capacity, not remaining bytes, so the buffer must hold exactly this one
        // record; a 16-byte buffer is rejected even though its first 12 bytes would decode.
        int actualSize = buffer.capacity();
        if (actualSize != SIZE) {
            throw new TPDecodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, SIZE, actualSize));
        }

        pinnedMsgRid = buffer.getInt();
        version = buffer.getInt();
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    @SneakyThrows
    public byte[] encodeObject() {
        int size = size();
        try {
            ByteBuffer buffer = ByteBuffer.allocate(size);
            buffer.putShort(HEADER);
            buffer.putShort(REVISION);
            buffer.putInt(pinnedMsgRid);
            buffer.putInt(version);

            // With this fixed layout the position after writing is 12, matching SIZE, unless the
            // fields written and SIZE drift apart.
            if (buffer.position() != size) {
                throw new TPEncodingException(String.format(Locale.ENGLISH, "[%s] Invalid size, expected: %d, actual: %d", TAG, size, buffer.position()));
            }

            return buffer.array();
        } catch (TPEncodingException e) {
            throw e;
        } catch (Throwable t) {
            throw new TPEncodingException(t);
        }
    }

    public Integer getPinnedMsgRid() {
        return pinnedMsgRid;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public String toString() {
        return "TPMessageActionConversationEditPinnedMessage{" +
                "pinnedMsgRid=" + pinnedMsgRid +
                ", version=" + version +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TPMessageActionConversationEditPinnedMessage)) return false;

        TPMessageActionConversationEditPinnedMessage pinnedMessage = (TPMessageActionConversationEditPinnedMessage) o;

        if (pinnedMsgRid != null ? !pinnedMsgRid.equals(pinnedMessage.pinnedMsgRid) : pinnedMessage.pinnedMsgRid != null) return false;
        return !(version != null ? !version.equals(pinnedMessage.version) : pinnedMessage.version != null);

    }

    @Override
    public int hashCode() {
        // With rid 5 and version 2 the hash is 31*5 + 2 = 157, built from the same two fields that
        // equals compares.
        int result = pinnedMsgRid != null ? pinnedMsgRid.hashCode() : 0;
        result = 31 * result + (version != null ? version.hashCode() : 0);
        return result;
    }

}
