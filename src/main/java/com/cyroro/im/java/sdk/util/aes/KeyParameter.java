/*
 * Wraps a key as a Bouncy Castle KeyParameter and also keeps its own copy of the chosen key range.
 */
package com.cyroro.im.java.sdk.util.aes;

public class KeyParameter extends org.bouncycastle.crypto.params.KeyParameter
{
    public KeyParameter(byte[] key)
    {
        this(key, 0, key.length);
    }

    public KeyParameter(byte[] key, int keyOff, int keyLen)
    {
        super(key, keyOff, keyLen);
        // getKey returns this copy itself, so later changes to the caller's array don't reach it.
        this.key = new byte[keyLen];
        System.arraycopy(key, keyOff, this.key, 0, keyLen);
    }

    private byte[] key;

    public byte[] getKey()
    {
        return key;
    }
}
