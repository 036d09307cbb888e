/*
 * Subclass of AuthData that keeps the key id, key and server salt unchanged and adds only a
 * readable string form, with the key id printed in hex.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.base.Bytes;

public class AuthDataExt extends AuthData {

    public AuthDataExt(AuthData data) {
        this(data.getAuthKeyId(), data.getAuthKey(), data.getServerSalt());
    }

    public AuthDataExt(long authKeyId, Bytes authKey, long serverSalt) {
        super(authKeyId, authKey, serverSalt);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("AuthDataExt{");
        // Key id 255 prints as authId=0xff; Long.toHexString shows negative ids as unsigned hex.
        sb.append("authId=0x").append(Long.toHexString(getAuthKeyId()));
        sb.append(", authKey=").append(getAuthKey());
        sb.append(", salt=").append(getServerSalt());
        sb.append('}');
        return sb.toString();
    }
}
