/*
 * Supplies random longs from one shared SecureRandom, locking it so concurrent callers take turns.
 */
package com.cyroro.im.java.sdk.util;

import java.security.SecureRandom;

public class Entropy
{
    private static final SecureRandom random = new SecureRandom();

    public static long nextSecureLong()
    {
        synchronized (random)
        {
            return random.nextLong();
        }
    }
}
