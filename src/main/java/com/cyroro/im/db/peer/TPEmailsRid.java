/*
 * Encodes a stateless peer rid as the single HEADER byte 0x23, without a payload. It has no
 * fields, so the parcel write and the Parcel constructor are empty, and any instance encodes to
 * the same byte.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

public class TPEmailsRid implements TPCommonRid {
    public static final byte HEADER = (byte) 0x23;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int size() {
        // 8 / 8 = 1 byte, the header alone.
        return Byte.SIZE / Byte.SIZE;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        try {
            // Failures are rethrown as the checked TPEncodingException.
            return new byte[]{HEADER};
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    public TPEmailsRid() {
    }

    protected TPEmailsRid(Parcel in) {
    }

    public static final Parcelable.Creator<TPEmailsRid> CREATOR = new Parcelable.Creator<TPEmailsRid>() {
        @Override
        public TPEmailsRid createFromParcel(Parcel source) {
            return new TPEmailsRid(source);
        }

        @Override
        public TPEmailsRid[] newArray(int size) {
            return new TPEmailsRid[size];
        }
    };
}
