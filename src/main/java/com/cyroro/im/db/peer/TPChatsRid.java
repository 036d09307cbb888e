/*
 * Encodes a stateless peer rid as the one HEADER byte 0x21 with no payload. With no fields to
 * carry, the parcel write and the Parcel constructor do nothing, and all instances encode
 * identically.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

public class TPChatsRid implements TPCommonRid {
    public static final byte HEADER = (byte) 0x21;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int size() {
        // 8 / 8 = 1 byte, which is only the header.
        return Byte.SIZE / Byte.SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            // Any failure is wrapped in the checked TPEncodingException.
            return new byte[]{HEADER};
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    public TPChatsRid() {
    }

    protected TPChatsRid(Parcel in) {
    }

    public static final Parcelable.Creator<TPChatsRid> CREATOR = new Parcelable.Creator<TPChatsRid>() {
        @Override
        public TPChatsRid createFromParcel(Parcel source) {
            return new TPChatsRid(source);
        }

        @Override
        public TPChatsRid[] newArray(int size) {
            return new TPChatsRid[size];
        }
    };
}
