/*
 * Supplies long ids through next(); RandomIdGeneratorImpl is the implementation shown.
 */
package com.cyroro.im.sdk.session;

public interface RandomIdGenerator {
    long next();
}
