/*
 * Builds ids whose low 32 bits are the current server salt and whose high 32 bits are random.
 */
package com.cyroro.im.sdk.session;

import java.util.Random;

public class RandomIdGeneratorImpl implements RandomIdGenerator {

    private final EnvironmentStore environmentStore;

    public RandomIdGeneratorImpl(EnvironmentStore environmentStore) {
        this.environmentStore = environmentStore;
    }

    @Override
    public long next() {
        // The mask drops sign extension, so a salt of -1 fills only the low half, leaving the high
        // half free for the random part.
        long salt = environmentStore.getAuthData().getServerSalt() & 0xFFFFFFFFL;
        return salt | ((long) new Random().nextInt() << 32);
    }
}
