/*
 * Narrows a Long to an Integer with intValue, keeping only the low 32 bits, so 4294967297 becomes
 * 1; a null input throws NullPointerException.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Func1;

final class IntValueFunc implements Func1<Long, Integer> {

    private static final IntValueFunc INSTANCE = new IntValueFunc();

    private IntValueFunc() {
    }

    public static Func1<Long, Integer> getInstance() {
        return INSTANCE;
    }

    @Override
    public Integer call(Long timeout) {
        return timeout.intValue();
    }

}
