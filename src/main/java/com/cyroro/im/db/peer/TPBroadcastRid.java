/*
 * Wraps an int broadcast rid, encoded as HEADER followed by the int and decoded from a ByteBuffer
 * by the matching constructor. Decoding reads and checks the header, checks that at least four
 * bytes remain, then reads the int, which leaves the buffer positioned after it. The Parcelable
 * methods carry only the int.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.BroadcastRid;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPBroadcastRid implements TPPeerRid, BroadcastRid {
    public static final byte HEADER = 0x14;

    /**
     * Not final, unlike the chat and channel rids, but nothing in this class changes it after
     * construction.
     */
    private int broadcastRid;

    public TPBroadcastRid(int broadcastRid) {
        this.broadcastRid = broadcastRid;
    }

    public TPBroadcastRid() {
        // Without an argument the rid is -1, which encodes like any other int.
        this.broadcastRid = -1;
    }

    public TPBroadcastRid(final ByteBuffer buffer) throws TPDecodingException {
        // get() consumes the header, so the size check below counts only the bytes after it. A
        // buffer with nothing remaining throws BufferUnderflowException here, not
        // TPDecodingException.
        final byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d",
                    "BroadcastRid", HEADER, header));
        }
        // The int needs Integer.SIZE / Byte.SIZE = 4 bytes. The exception message reports the
        // buffer's capacity.
        if (buffer.limit() - buffer.position() < Integer.SIZE / Byte.SIZE) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }
        try {
            this.broadcastRid = buffer.getInt();
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            // Only another TPBroadcastRid holding the same int is equal; other BroadcastRid
            // implementations never are.
            if (o != null && TPBroadcastRid.class.isInstance(o)) {
                final TPBroadcastRid that = (TPBroadcastRid) o;
                if (broadcastRid != that.broadcastRid) {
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
        // Equals the int's own hash, so it matches equals.
        return Integer.valueOf(broadcastRid).hashCode();
    }

    @Override
    public String toString() {
        return "TPBroadcastRid{" +
                "broadcastRid='" + broadcastRid + '\'' +
                '}';
    }

    @Override
    public int getBroadcastRid() {
        return broadcastRid;
    }

    @Override
    public int size() {
        return 10;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            // The buffer from allocate is big-endian, so for a rid of 258 the array starts 0x14,
            // 0x00, 0x00, 0x01, 0x02.
            final ByteBuffer buffer = ByteBuffer.allocate(size());
            buffer.put(HEADER);
            buffer.putInt(broadcastRid);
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
        // Only the int is parceled, and the Parcel constructor reads it back with readInt.
        dest.writeInt(this.broadcastRid);
    }

    protected TPBroadcastRid(Parcel in) {
        this.broadcastRid = in.readInt();
    }

    public static final Parcelable.Creator<TPBroadcastRid> CREATOR = new Parcelable.Creator<TPBroadcastRid>() {
        @Override
        public TPBroadcastRid createFromParcel(Parcel source) {
            return new TPBroadcastRid(source);
        }

        @Override
        public TPBroadcastRid[] newArray(int size) {
            return new TPBroadcastRid[size];
        }
    };
}
