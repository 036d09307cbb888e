/*
 * Payload-free peer identifier whose whole binary form is the single header byte 32. It has no
 * fields, so writeToParcel writes nothing and both constructors do nothing. TPPeerRidCodec builds
 * it on header 32 without reading past that byte.
 */
package com.cyroro.im.db.peer;

import android.os.Parcel;
import android.os.Parcelable;

import java.nio.ByteBuffer;

public class TPUsersRid implements TPCommonRid {

    /**
     * Also the case label TPPeerRidCodec matches to build this class.
     */
    public static final byte HEADER = 32;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing to write, which matches the Parcel constructor reading nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int size() {
        // Matches the one-byte array that encodeObject returns.
        return 1;
    }

    @Override
    public byte[] encodeObject() throws TPEncodingException {
        // Failures while filling the buffer are rethrown as TPEncodingException, as in the other
        // identifiers.
        try {
            ByteBuffer buffer = ByteBuffer.allocate(1);

            buffer.put(HEADER);

            return buffer.array();
        } catch (Throwable e) {
            throw new TPEncodingException(e);
        }
    }

    public static final Parcelable.Creator<TPUsersRid> CREATOR = new Parcelable.Creator<TPUsersRid>() {
        @Override
        public TPUsersRid createFromParcel(Parcel source) {
            return new TPUsersRid(source);
        }

        @Override
        public TPUsersRid[] newArray(int size) {
            return new TPUsersRid[size];
        }
    };

    protected TPUsersRid(Parcel in) {
    }

    public TPUsersRid() {
    }
}
