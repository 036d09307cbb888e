/*
 * Passes byte-array encryption and decryption to one AESImplementation chosen when the class
 * loads, and allocates an output array the same length as the input. It also keeps MD5 and SHA-1
 * MessageDigest instances per thread. Each is created lazily on a thread's first get, so no two
 * threads share one digest's internal state.
 */
package com.cyroro.im.java.sdk.util;

import com.cyroro.im.java.sdk.util.aes.AESImplementation;
import com.cyroro.im.java.sdk.util.aes.DefaultAESImplementation;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class CryptoUtils
{
    private static final ThreadLocal<MessageDigest> md5Digests = new ThreadLocal<MessageDigest>()
    {
        @Override
        protected MessageDigest initialValue()
        {
            return createDigest();
        }

        protected MessageDigest createDigest()
        {
            MessageDigest md = null;
            try
            {
                md = MessageDigest.getInstance("MD5");
            }
            catch (NoSuchAlgorithmException e)
            {
                // If the algorithm is unavailable the stack trace is printed and that thread's
                // value stays null.
                e.printStackTrace();
            }
            return md;
        }
    };

    private static final ThreadLocal<MessageDigest> sha1Digests = new ThreadLocal<MessageDigest>()
    {
        @Override
        protected MessageDigest initialValue()
        {
            return createDigest();
        }

        protected MessageDigest createDigest()
        {
            MessageDigest md = null;
            try
            {
                md = MessageDigest.getInstance("SHA-1");
            }
            catch (NoSuchAlgorithmException e)
            {
                e.printStackTrace();
            }
            return md;
        }
    };

    private static AESImplementation aesImplementation;

    static
    {
        aesImplementation = new DefaultAESImplementation();
    }

    public static byte[] encrypt(byte[] ciphertext, byte[] iv, byte[] key)
    {
        // The output matches the input length, but the default implementation processes only whole
        // 16-byte blocks. A 20-byte input gives one processed block and 4 trailing zero bytes.
        // That implementation also reads the IV at offsets 0 and 16, so iv must hold 32 bytes.
        byte[] plaintext = new byte[ciphertext.length];
        aesImplementation.encrypt(ciphertext, plaintext, ciphertext.length, iv, key);
        return plaintext;
    }

    public static byte[] decrypt(byte[] ciphertext, byte[] iv, byte[] key)
    {
        byte[] plaintext = new byte[ciphertext.length];
        aesImplementation.decrypt(ciphertext, plaintext, ciphertext.length, iv, key);
        return plaintext;
    }

}
