/*
 * Immutable peer identifier made of a channel rid and a user rid, built by the null-checking
 * constructor, the ByteBuffer decoder or an Android Parcel. The binary form is nine bytes: header
 * 19 followed by the two ints in the buffer's default big-endian order. encodeObject writes
 * exactly what the ByteBuffer constructor reads back, and TPPeerRidCodec chooses this class by the
 * same header. Equality and hashing cover both ints and read the other side through the
 * SignedChannelRid interface.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.SignedChannelRid;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPSignedChannelRid implements TPPeerRid, SignedChannelRid {

    /**
     * One header byte plus two 4-byte ints, 9 bytes in all.
     */
    public static final int SIZE = 1 + 4 + 4;

    /**
     * Also the case label TPPeerRidCodec matches to choose this class.
     */
    public static final byte HEADER = 19;

    public static final String TAG = TPSignedChannelRid.class.getSimpleName();

    private final Integer channelRid;

    private final Integer userRid;

    public TPSignedChannelRid(Integer channelRid, Integer userRid) {
        if (channelRid == null) {
            throw new IllegalArgumentException("channel_rid must not be null");
        }

        if (userRid == null) {
            throw new IllegalArgumentException("user_rid must not be null");
        }

        this.channelRid = channelRid;
        this.userRid = userRid;
    }

    /**
     * Expects the position at the header byte and, on success, leaves it 9 bytes further on.
     */
    public TPSignedChannelRid(ByteBuffer buffer) throws TPDecodingException {
        byte header = buffer.get();

        if (header != HEADER) {
            throw new TPDecodingException(String.format(
                    Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d",
                    TAG, HEADER, header)
            );
        }

        // The header is already consumed, so 8 bytes must remain: position 1 with limit 9 passes,
        // limit 8 leaves 7 and throws.
        if (buffer.limit() - buffer.position() < SIZE - 1) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }

        // Any failure while reading the ints is rethrown as TPDecodingException so callers handle
        // one exception type.
        try {
            channelRid = buffer.getInt();
            userRid = buffer.getInt();
        } catch (Throwable e) {
            throw new TPDecodingException(e);
        }
    }

    @SuppressWarnings("checkstyle:needbraces")
    @Override
    public boolean equals(Object obj) {
        boolean result;

        if (this != obj) {
            // Comparison goes through the interface getters, so an instance of another
            // SignedChannelRid class holding the same two ints counts as equal.
            if (obj != null && SignedChannelRid.class.isInstance(obj)) {
                SignedChannelRid rid = (SignedChannelRid) obj;

                if (channelRid != null ? channelRid.equals(rid.getChannelRid()) : rid.getChannelRid() == null) {
                    if (userRid != null ? userRid.equals(rid.getUserRid()) : rid.getUserRid() == null) {
                        result = true;
                    } else {
                        result = false;
                    }
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        } else {
            result = true;
        }

        return result;
    }

    @SuppressWarnings("checkstyle:magicnumber")
    @Override
    public int hashCode() {
        // Integer.hashCode is the int value itself, so channel 2 and user 5 hash to 31 * 2 + 5 =
        // 67.
        int result = channelRid != null ? channelRid.hashCode() : 0;

        result = 31 * result + (userRid != null ? userRid.hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "TPSignedChannelRid{" +
                "channelRid=" + channelRid +
                ", userRid=" + userRid +
                '}';
    }

    @Override
    public Integer getChannelRid() {
        return channelRid;
    }

    @Override
    public Integer getUserRid() {
        return userRid;
    }

    @Override
    public int size() {
        return SIZE;
    }

    @Override
    public byte[] encodeObject() {
        // Channel 1 and user 2 encode as the bytes 13 00 00 00 01 00 00 00 02 in hex.
        ByteBuffer buffer = ByteBuffer.allocate(SIZE);

        buffer.put(HEADER);
        buffer.putInt(channelRid);
        buffer.putInt(userRid);

        return buffer.array();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written channel first, then user; the Parcel constructor must read them in this same
        // order.
        dest.writeValue(this.channelRid);
        dest.writeValue(this.userRid);
    }

    public static final Parcelable.Creator<TPSignedChannelRid> CREATOR = new Parcelable.Creator<TPSignedChannelRid>() {
        @Override
        public TPSignedChannelRid createFromParcel(Parcel source) {
            return new TPSignedChannelRid(source);
        }

        @Override
        public TPSignedChannelRid[] newArray(int size) {
            return new TPSignedChannelRid[size];
        }
    };

    /**
     * Restores the fields in the order writeToParcel wrote them.
     */
    protected TPSignedChannelRid(Parcel in) {
        this.channelRid = (Integer) in.readValue(Integer.class.getClassLoader());
        this.userRid = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
