/*
 * Wraps a non-null Integer chat rid, encoded as HEADER followed by a four-byte int. It is decoded
 * from a ByteBuffer by a constructor that checks the header, checks that four bytes remain after
 * it, and reads the int. It compares equal to any ChatRid with the same value, and it is
 * Parcelable as just the boxed value.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.ChatRid;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPChatRid implements TPPeerRid, ChatRid {
    /**
     * Identifies the class in decoding error messages.
     */
    public static final String TAG = TPChatRid.class.getSimpleName();

    public static final byte HEADER = 0x11;

    /**
     * 1 header byte plus 32 / 8 = 4 int bytes gives 5.
     */
    public static final int SIZE = (Byte.SIZE / Byte.SIZE) + (Integer.SIZE / Byte.SIZE);

    private final Integer chatRid;

    public TPChatRid(final Integer chatRid) {
        // Null is refused because putInt in encodeObject unboxes the value.
        if (chatRid == null) {
            throw new IllegalArgumentException("chat_rid must not be null");
        }
        this.chatRid = chatRid;
    }

    public TPChatRid(final ByteBuffer buffer) throws TPDecodingException {
        // Reading the header advances the position, so the size check sees only the payload. An
        // empty buffer throws BufferUnderflowException from this get().
        final byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d",
                    TAG, HEADER, header));
        }
        // The int needs 4 bytes. The message reports capacity, not the remaining count.
        if (buffer.limit() - buffer.position() < Integer.SIZE / Byte.SIZE) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }
        try {
            this.chatRid = buffer.getInt();
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            // Matches any ChatRid implementation with an equal value, not only TPChatRid.
            if (o != null && ChatRid.class.isInstance(o)) {
                final ChatRid that = (ChatRid) o;
                if (chatRid != null) {
                    result = chatRid.equals(that.getChatRid());
                } else if (that.getChatRid() != null) {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        // Hashes the boxed value, consistent with equals.
        return chatRid != null ? chatRid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TPChatRid{" +
                "chatRid=" + chatRid +
                '}';
    }

    @Override
    public Integer getChatRid() {
        return chatRid;
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            // The buffer is big-endian by default, so chat rid 1 encodes as 0x11, 0x00, 0x00,
            // 0x00, 0x01.
            final ByteBuffer buffer = ByteBuffer.allocate(size());
            buffer.put(HEADER);
            buffer.putInt(chatRid);
            return buffer.array();
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parceled with writeValue; the Parcel constructor reads it with the Integer class loader
        // and casts.
        dest.writeValue(this.chatRid);
    }

    protected TPChatRid(Parcel in) {
        this.chatRid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TPChatRid> CREATOR = new Parcelable.Creator<TPChatRid>() {
        @Override
        public TPChatRid createFromParcel(Parcel source) {
            return new TPChatRid(source);
        }

        @Override
        public TPChatRid[] newArray(int size) {
            return new TPChatRid[size];
        }
    };
}
