/*
 * Throwable subclass outside the Exception hierarchy, with an optional wrapped cause.
 */
package com.cyroro.im.app;

public class RxCriticalException extends Throwable {

    public RxCriticalException() {
    }

    public RxCriticalException(Throwable throwable) {
        super(throwable);
    }
}
