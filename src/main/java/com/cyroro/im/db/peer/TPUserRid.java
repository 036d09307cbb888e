/*
 * Immutable peer identifier wrapping one user rid, built from a non-null Integer, a ByteBuffer or
 * an Android Parcel. The binary form is five bytes, header 1 then the int big-endian. encodeObject
 * produces exactly what the ByteBuffer constructor consumes, and TPPeerRidCodec picks this class
 * by that header. Equality is by the user rid read through the UserRid interface.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.UserRid;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPUserRid implements TPPeerRid, UserRid {

    /**
     * One header byte plus one 4-byte int.
     */
    public static final int SIZE = 1 + 4;

    /**
     * Also the case label TPPeerRidCodec uses to choose this class.
     */
    public static final byte HEADER = 1;

    public static final String TAG = TPUserRid.class.getSimpleName();

    private final Integer userRid;

    public TPUserRid(Integer userRid) {
        if (userRid == null) {
            throw new IllegalArgumentException("user_rid must not be null");
        }

        this.userRid = userRid;
    }

    /**
     * Expects the position at the header byte and advances 5 bytes on success.
     */
    public TPUserRid(ByteBuffer buffer) throws TPDecodingException {
        byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(
                    Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d",
                    TAG, HEADER, header)
            );
        }

        // After the header 4 bytes must remain; the array 01 00 00 00 2A passes with exactly 4 and
        // yields user rid 42.
        if (buffer.limit() - buffer.position() < SIZE - 1) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }

        // Any read failure is rethrown as TPDecodingException.
        try {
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
            if (obj != null && UserRid.class.isInstance(obj)) {
                UserRid rid = (UserRid) obj;
                // Uses getUserRid, so any UserRid implementation carrying the same number is equal
                // to this one.
                if (userRid != null ? userRid.equals(rid.getUserRid()) : rid.getUserRid() == null) {
                    result = true;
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

    @Override
    public int hashCode() {
        // Integer.hashCode is the int value, so equal rids give equal hashes, as equals requires.
        return userRid != null ? userRid.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TPUserRid{" +
                "userRid=" + userRid +
                '}';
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
    public byte[] encodeObject() throws TPEncodingException {
        // Failures while filling the buffer are rethrown as TPEncodingException.
        try {
            ByteBuffer buffer = ByteBuffer.allocate(SIZE);

            buffer.put(HEADER);
            // User rid 42 encodes as 01 00 00 00 2A in hex.
            buffer.putInt(userRid);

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
        // The single field written here is the only value the Parcel constructor reads back.
        dest.writeValue(this.userRid);
    }

    public static final Parcelable.Creator<TPUserRid> CREATOR = new Parcelable.Creator<TPUserRid>() {
        @Override
        public TPUserRid createFromParcel(Parcel source) {
            return new TPUserRid(source);
        }

        @Override
        public TPUserRid[] newArray(int size) {
            return new TPUserRid[size];
        }
    };

    protected TPUserRid(Parcel in) {
        this.userRid = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
