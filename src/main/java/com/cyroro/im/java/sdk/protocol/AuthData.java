/*
 * Immutable holder of a finished key exchange's output, written once in the constructor and only
 * read afterwards.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.base.Bytes;

/**
 * Result of the key exchange: the auth key, its id (the last 8 bytes of the key's SHA-1) and the
 * server salt.
 */
public class AuthData {
    private final long authKeyId;
    private final Bytes authKey;
    private final long serverSalt;

    /**
     * Nothing here computes or checks the id against the key, so the caller must pass the id
     * derived from this very key.
     */
    public AuthData(long authKeyId, Bytes authKey, long serverSalt) {
        this.authKeyId = authKeyId;
        this.authKey = authKey;
        this.serverSalt = serverSalt;
    }

    public long getAuthKeyId() {
        return authKeyId;
    }

    public Bytes getAuthKey() {
        return authKey;
    }

    public long getServerSalt() {
        return serverSalt;
    }
}
