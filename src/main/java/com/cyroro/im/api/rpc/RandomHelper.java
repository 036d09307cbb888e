package com.cyroro.im.api.rpc;

import java.util.Random;

/**
 * Helper methods for random generation
 */
public class RandomHelper {
    /**
     * A single generator shared by every caller of randomLong.
     */
    private static final Random random = new Random();

    /**
     * Gets random long
     *
     * @return random long
     */
    public static long randomLong() {
        return random.nextLong();
    }
}
