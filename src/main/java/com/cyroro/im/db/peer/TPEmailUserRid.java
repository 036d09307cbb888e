/*
 * Wraps a non-null email address as a peer rid, encoded as HEADER, one length byte, then the email
 * bytes. The matching constructor decodes it from a ByteBuffer. Encoding and decoding both use the
 * platform default charset, through getBytes and new String. It compares equal to any EmailUserRid
 * with the same email, and it is Parcelable as just the string.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyroro.im.model.peer.EmailUserRid;

import java.nio.ByteBuffer;
import java.util.Locale;

public class TPEmailUserRid implements TPPeerRid, EmailUserRid {
    /**
     * Names the class in decoding error messages.
     */
    public static final String TAG = TPEmailUserRid.class.getSimpleName();

    public static final byte HEADER = 0x2;

    private final String email;

    public TPEmailUserRid(final String email) {
        // Null is rejected because size and encodeObject call getBytes on the email.
        if (email == null) {
            throw new IllegalArgumentException("email must not be null");
        }
        this.email = email;
    }

    public TPEmailUserRid(final ByteBuffer buffer) throws TPDecodingException {
        // Consumes the header, which leaves the position at the length byte.
        final byte header = buffer.get();
        if (header != HEADER) {
            throw new TPDecodingException(String.format(Locale.ENGLISH,
                    "[%s] Invalid header, expected: %d, actual: %d",
                    TAG, HEADER, header));
        }
        // The mask reads the length byte unsigned, so 0xC8 gives 200 instead of -56, for a range
        // of 0 to 255.
        final int size = buffer.get() & 255;
        // Ensures that the whole email fits in the remaining bytes before any of it is read.
        if (buffer.limit() - buffer.position() < size) {
            throw new TPDecodingException("Invalid size: " + buffer.capacity());
        }
        final byte[] buf = new byte[size];
        buffer.get(buf);
        // Decodes with the platform default charset, which matches getBytes in encodeObject.
        this.email = new String(buf);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = true;
        if (this != o) {
            // Any EmailUserRid implementation qualifies. The match is case-sensitive String
            // equality.
            if (o != null && EmailUserRid.class.isInstance(o)) {
                final EmailUserRid that = (EmailUserRid) o;
                if (email != null) {
                    result = email.equals(that.getEmail());
                } else if (that.getEmail() != null) {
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
        // Hashes the string so that it agrees with equals.
        return email != null ? email.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "TPEmailUserRid{" +
                "email='" + email + '\'' +
                '}';
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public int size() {
        return (Byte.SIZE / Byte.SIZE) + ((Byte.SIZE / Byte.SIZE) + email.getBytes().length);
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            final byte[] email = this.email.getBytes();
            final ByteBuffer buffer = ByteBuffer.allocate((Byte.SIZE / Byte.SIZE) + ((Byte.SIZE / Byte.SIZE) + email.length));
            buffer.put(HEADER);
            // The length takes one byte and is read back unsigned, so it covers 0 to 255 encoded
            // bytes.
            buffer.put((byte) email.length);
            buffer.put(email);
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
        // Only the string is parceled, and the Parcel constructor reads it back with readString.
        dest.writeString(this.email);
    }

    protected TPEmailUserRid(Parcel in) {
        this.email = in.readString();
    }

    public static final Parcelable.Creator<TPEmailUserRid> CREATOR = new Parcelable.Creator<TPEmailUserRid>() {
        @Override
        public TPEmailUserRid createFromParcel(Parcel source) {
            return new TPEmailUserRid(source);
        }

        @Override
        public TPEmailUserRid[] newArray(int size) {
            return new TPEmailUserRid[size];
        }
    };
}
