/*
 * Tests TPCrypto encryption against decryption, the AES-IGE helpers, and two private
 * AuthenticationStage steps reached by reflection: splitting pq into its prime factors and
 * rejecting bad Diffie-Hellman values. Fixed seeds make every run use the same bytes.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.sdk.util.CryptoUtil;
import com.cyroro.im.java.sdk.util.PrimeUtils;
import com.cyroro.im.java.tl.base.Bytes;
import com.cyroro.im.java.tl.mt.models.MTResPQ;

import org.junit.Test;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

/**
 * TPCrypto's two directions against each other, and the key exchange steps of
 * AuthenticationStage: the pq factorisation and the checks on the server's DH values.
 */
public class CryptoTest {

    /**
     * A seeded Random gives the same bytes for the same seed, which lets the AES check rebuild the
     * same key and IV by calling this twice with seeds 4 and 5.
     */
    private static byte[] random(int length, long seed) {
        byte[] bytes = new byte[length];
        new Random(seed).nextBytes(bytes);
        return bytes;
    }

    @Test
    public void tpCryptoDirectionsInvertEachOther() {
        // 64 bytes is four whole 16-byte AES blocks, with a 16-byte message key and a 256-byte
        // auth key.
        byte[] message = random(64, 1);
        Bytes msgKey = new Bytes(random(16, 2));
        byte[] authKey = random(256, 3);

        Bytes encrypted = TPCrypto.encrypt(new Bytes(message), msgKey, new Bytes(authKey));
        // Equal lengths show that encrypt adds no padding to a whole-block message.
        assertEquals(message.length, encrypted.getLength());
        assertFalse(Arrays.equals(message, encrypted.getData()));

        // encrypt reads the auth key 8 bytes further on than decrypt: the peer that decrypts
        // with the same key material gets the message back
        Bytes shifted = new Bytes(Arrays.copyOfRange(authKey, 8, authKey.length));
        assertArrayEquals(message, TPCrypto.decrypt(encrypted, msgKey, shifted).getData());
        assertArrayEquals(message, CryptoUtil.aesIgeDecrypt(
                CryptoUtil.aesIgeEncrypt(message, random(32, 4), random(32, 5)), random(32, 4), random(32, 5)));
    }

    @Test
    public void pqIsSplitIntoItsPrimeFactorsSmallerFirst() throws Exception {
        // Both primes are below 2^31 so each fits an int, and their product, about 9.98e17, stays
        // below Long.MAX_VALUE, about 9.22e18.
        long p = 1000000007L;
        long q = 998244353L;
        byte[] pq = BigInteger.valueOf(p * q).toByteArray();
        // factorize is private and static, hence setAccessible and a null receiver.
        Method factorize = AuthenticationStage.class.getDeclaredMethod("factorize", MTResPQ.class);
        factorize.setAccessible(true);
        // Only the pq bytes matter here: the nonces are zero-filled, and the list holds one
        // placeholder long.
        int[] factors = (int[]) factorize.invoke(null, new MTResPQ(new Bytes(new byte[16]),
                new Bytes(new byte[16]), new Bytes(pq), Collections.singletonList(1L)));
        // Factors come back smaller first: q = 998244353 comes before p = 1000000007.
        assertArrayEquals(new int[]{(int) q, (int) p}, factors);
        // A prime input comes back as its own factor: 13 gives 13.
        assertEquals(BigInteger.valueOf(13), PrimeUtils.findFactor(BigInteger.valueOf(13)));
    }

    @Test
    public void dhValuesAreCheckedBeforeUse() throws Exception {
        // Arguments are g, p and g_a, in that order, as the rejected cases below use them.
        Method check = AuthenticationStage.class.getDeclaredMethod("checkDhParams",
                BigInteger.class, BigInteger.class, BigInteger.class);
        check.setAccessible(true);
        // 23 is a safe prime because (23 - 1) / 2 = 11 is also prime; with g = 2 and g_a = 5 the
        // values pass without an exception.
        BigInteger safePrime = BigInteger.valueOf(23);
        check.invoke(null, BigInteger.valueOf(2), safePrime, BigInteger.valueOf(5));
        // 29 is prime but (29 - 1) / 2 = 14 is not; g_a = p - 1 is out of range
        for (BigInteger[] bad : new BigInteger[][]{
                {BigInteger.valueOf(2), BigInteger.valueOf(29), BigInteger.valueOf(5)},
                {BigInteger.valueOf(2), safePrime, BigInteger.valueOf(22)},
                {BigInteger.ONE, safePrime, BigInteger.valueOf(5)}}) {
            try {
                check.invoke(null, (Object[]) bad);
                fail();
            } catch (InvocationTargetException e) {
                // Reflection wraps the thrown exception, so the cause is checked, and its class
                // must be exactly RuntimeException, not a subclass.
                assertEquals(RuntimeException.class, e.getCause().getClass());
            }
        }
    }
}
