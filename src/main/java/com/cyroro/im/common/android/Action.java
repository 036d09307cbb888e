/*
 * Single-method callback that receives one value of type T.
 */
package com.cyroro.im.common.android;

public interface Action<T> {

    void accept (T value);
}
