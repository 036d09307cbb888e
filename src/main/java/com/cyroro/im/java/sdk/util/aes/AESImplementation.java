/*
 * Contract for ciphers that transform length bytes of in into out, using an IV and a key.
 */
package com.cyroro.im.java.sdk.util.aes;

public interface AESImplementation
{
    void encrypt(byte[] in, byte[] out, int length, byte[] iv, byte[] key);
    void decrypt(byte[] in, byte[] out, int length, byte[] iv, byte[] key);
}
