/*
 * Static helpers for hashing and encryption: SHA-1 and MD5 through MessageDigest, RSA encryption
 * with a public key built from a fixed exponent and modulus, and AES calls passed on to
 * CryptoUtils. The methods share no state, and the hashing and RSA methods create their engine on
 * each call. Failures are printed and returned as null, or as an empty string for md5Hex, rather
 * than thrown, so callers must check the result.
 */
package com.cyroro.im.java.sdk.util;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.RSAPublicKeySpec;

import javax.crypto.Cipher;

public class CryptoUtil
{
    /**
     * Returns the 20-byte SHA-1 digest of the whole array, or null if any exception is raised
     * along the way.
     */
    public static byte[] sha1(byte[] bytes) {
        byte[] hash = null;

        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-1");
            digester.reset();
            digester.update(bytes);
            hash = digester.digest();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hash;
    }

    /**
     * Encrypts with a fixed RSA public key built from the exponent and modulus below, and returns
     * null if any step throws. The im.server setting (host:port:modulusHex) replaces the modulus.
     */
    public static byte[] rsaEncrypt(byte[] plaintext) {
        byte[] ciphertext = null;

        try {
            // With no padding the plaintext is encrypted as one raw number, so input longer than
            // the modulus makes doFinal throw, and the method then returns null.
            Cipher cipher = Cipher.getInstance("RSA/ECB/NoPadding");
            // The three bytes {0x01, 0x00, 0x01}, read as a big-endian signed number, give the
            // exponent 65537.
            BigInteger exponent = new BigInteger(Util.concatHex("010001"));
            BigInteger modulus = new BigInteger("0c288ba3ce056b4784775d1b6742e398702c97ae7c0ef2f9b364057e9f34ab6d6b0467f302bc51996cefd9853d025646fef7ff41c22806c8f76d14b152d38c74a7edfea2ffd4199f412edb347cdd550c17d5d37f02712305516e0f7e0f0faba279fb2a2af4529cdee61be297dc6d9f310bce41abb62ab6298a89341cb47f4d2057e17d45fdfcd0406c4b574adcc9c11e565b7314f912f3c9a6a1dfa9970704340a86551d673170e801a51b433dc53f8bd4704babc1b6fafea60fe9ca310eb4bbbe957902db398383d9e9911fb9683ef2722c13a3528591dfec4ee3e957b836db5dd385d6493a2036e8006449d48e98e50476f12ff374acb7605f0f67775da3411", 16);
            String server = System.getProperty("im.server");
            // Only the text after the last colon is parsed, as hex. A value with no colon is
            // parsed whole, because lastIndexOf gives -1 and substring(0) keeps everything. A
            // non-hex tail throws NumberFormatException, which is caught below and leads to a null
            // return.
            if (server != null) modulus = new BigInteger(server.substring(server.lastIndexOf(':') + 1), 16);
            RSAPublicKeySpec spec = new RSAPublicKeySpec(modulus, exponent);

            KeyFactory fact = KeyFactory.getInstance("RSA");
            PublicKey pubKey = fact.generatePublic(spec);

            cipher.init(Cipher.ENCRYPT_MODE, pubKey);
            ciphertext = cipher.doFinal(plaintext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ciphertext;
    }

    /**
     * Reorders the arguments into the (data, iv, key) order that CryptoUtils takes; the array
     * named ciphertext is the input that gets encrypted.
     */
    public static byte[] aesIgeEncrypt(byte[] ciphertext, byte[] key, byte[] iv) {
        return CryptoUtils.encrypt(ciphertext, iv, key);
    }

    public static byte[] aesIgeDecrypt(byte[] data, byte[] key, byte[] iv) {
        return CryptoUtils.decrypt(data, iv, key);
    }



    public static final String md5Hex(String s) {
        String hash = "";

        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input can hash differently
            // on machines with different defaults.
            md.update(s.getBytes());
            byte[] md5 = md.digest();

            StringBuffer buffer = new StringBuffer();

            for(int i = 0; i < md5.length; i++) {
                // Masking with 0xFF widens the signed byte to 0..255, so negative bytes don't
                // print as ffffff... A single digit gets a leading zero, for example 0x0A gives
                // "a" and then "0a", so a successful result is 32 characters long.
                String hex = Integer.toHexString(0xFF & md5[i]);
                while(hex.length() < 2) {
                    hex = "0" + hex;
                }
                buffer.append(hex);
            }
            hash = buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hash;
    }


}
