/*
 * A store that saves one long difference value and reads it back.
 */
package com.cyroro.im.sdk.session;

public interface TimeDiffStore {

    long getDiff();

    boolean putDiff(long diff);
}
