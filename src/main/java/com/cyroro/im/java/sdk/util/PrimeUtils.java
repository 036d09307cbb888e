/*
 * Stateless helper whose only shared state is a SecureRandom, used to pick each attempt's start
 * value and constant.
 */
package com.cyroro.im.java.sdk.util;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Factorisation of the pq number of the key exchange.
 */
public final class PrimeUtils {
    private static final SecureRandom random = new SecureRandom();

    private PrimeUtils() {
    }

    /**
     * Returns the smaller prime factor of a product of two primes (Pollard's rho, Brent's
     * variant); n itself when n is prime.
     */
    public static BigInteger findFactor(BigInteger n) {
        // An even n short-circuits, so 10 gives 2.
        if (!n.testBit(0)) {
            return BigInteger.valueOf(2);
        }
        if (n.isProbablePrime(64)) {
            return n;
        }
        while (true) {
            // Each attempt draws a fresh random constant c and start y; the walk is y -> y*y + c
            // mod n.
            BigInteger c = new BigInteger(n.bitLength(), random).mod(n);
            BigInteger y = new BigInteger(n.bitLength(), random).mod(n);
            BigInteger x = y;
            BigInteger d = BigInteger.ONE;
            // Brent's rounds: x keeps the value from the start of a round while y takes r steps,
            // with r doubling 1, 2, 4 and so on, until the gcd of x - y and n exceeds 1.
            for (int r = 1; d.equals(BigInteger.ONE); r <<= 1) {
                x = y;
                for (int i = 0; i < r && d.equals(BigInteger.ONE); i++) {
                    y = y.multiply(y).add(c).mod(n);
                    d = x.subtract(y).abs().gcd(n);
                }
            }
            // A d equal to n means the walk failed, so the outer loop retries with new random
            // values.
            if (!d.equals(n)) {
                BigInteger other = n.divide(d);
                // For n = 15 with d = 5, other is 3, and 3 is returned.
                return d.min(other);
            }
        }
    }
}
