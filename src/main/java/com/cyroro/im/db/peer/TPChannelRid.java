/*
 * Wraps a non-null Integer channel rid, encoded as HEADER plus a four-byte int. The matching
 * constructor decodes it from a ByteBuffer: it reads and checks the header, checks that four bytes
 * remain, then reads the int. It compares equal to any ChannelRid with the same value. It travels
 * between Android components as a Parcelable that holds just the boxed value.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.ChannelRid;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPChannelRid implements TPPeerRid, ChannelRid {
    /**
     * Names the class in decoding error messages.
     */
    public static final String TAG = TPChannelRid.class.getSimpleName();

    public static final byte HEADER = 0x12;

    /**
     * 8 / 8 + 32 / 8 = 1 + 4 = 5 bytes, one for the header and four for the int.
     */
    public static final int SIZE = (Byte.SIZE / Byte.SIZE) + (Integer.SIZE / Byte.SIZE);

    private final Integer channelRid;

    public TPChannelRid(final Integer channelRid) {
        // Null is rejected because encodeObject unboxes the value for putInt.
        if (channelRid == null) {
            throw new IllegalArgumentException("channel_rid must not be null");
        }
        this.channelRid = channelRid;
    }

    public TPChannelRid(final ByteBuffer buffer) throws TPDecodingException {
        // Consumes the header byte, so the size check counts only what follows. An empty buffer
        // throws BufferUnderflowException from get() here.
        final byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d",
                    TAG, HEADER, header));
        }
        // For example, a limit of 5 with the position at 1 leaves 4 bytes, which is just enough.
        if (buffer.limit() - buffer.position() < Integer.SIZE / Byte.SIZE) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }
        try {
            this.channelRid = buffer.getInt();
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    @Override
    public boolean equals(final Object o) {
        boolean result = true;
        if (this != o) {
            // Any ChannelRid implementation qualifies, so equality holds across types that share
            // the same channel rid value.
            if (o != null && ChannelRid.class.isInstance(o)) {
                final ChannelRid that = (ChannelRid) o;
                if (channelRid != null) {
                    result = channelRid.equals(that.getChannelRid());
                } else if (that.getChannelRid() != null) {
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
        // Hashes the boxed value so that it agrees with equals.
        return channelRid != null ? channelRid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TPChannelRid{" +
                "channelRid=" + channelRid +
                '}';
    }

    @Override
    public Integer getChannelRid() {
        return channelRid;
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            // The allocated buffer is big-endian, so channel rid 1 encodes as 0x12, 0x00, 0x00,
            // 0x00, 0x01.
            final ByteBuffer buffer = ByteBuffer.allocate(size());
            buffer.put(HEADER);
            buffer.putInt(channelRid);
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
        // writeValue keeps the boxed type. The Parcel constructor reads it back with the Integer
        // class loader and casts it.
        dest.writeValue(this.channelRid);
    }

    protected TPChannelRid(Parcel in) {
        this.channelRid = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<TPChannelRid> CREATOR = new Parcelable.Creator<TPChannelRid>() {
        @Override
        public TPChannelRid createFromParcel(Parcel source) {
            return new TPChannelRid(source);
        }

        @Override
        public TPChannelRid[] newArray(int size) {
            return new TPChannelRid[size];
        }
    };
}
