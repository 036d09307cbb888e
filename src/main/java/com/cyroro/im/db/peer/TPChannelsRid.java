/*
 * Encodes a stateless peer rid as the lone HEADER byte 0x22 with no payload. Because it carries no
 * fields, its parcel write and Parcel constructor are empty, and every instance encodes to the
 * same one byte.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

public class TPChannelsRid implements TPCommonRid {
    public static final byte HEADER = (byte) 0x22;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int size() {
        // 8 / 8 = 1, so the encoded form is just the header.
        return Byte.SIZE / Byte.SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            // Any failure is rethrown as the checked TPEncodingException that callers expect.
            return new byte[]{HEADER};
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    public TPChannelsRid() {
    }

    protected TPChannelsRid(Parcel in) {
    }

    public static final Parcelable.Creator<TPChannelsRid> CREATOR = new Parcelable.Creator<TPChannelsRid>() {
        @Override
        public TPChannelsRid createFromParcel(Parcel source) {
            return new TPChannelsRid(source);
        }

        @Override
        public TPChannelsRid[] newArray(int size) {
            return new TPChannelsRid[size];
        }
    };
}
