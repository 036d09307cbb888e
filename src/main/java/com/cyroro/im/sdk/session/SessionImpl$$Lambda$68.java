/*
 * Extracts the sequence from a TLState through getSeq, as a stateless RxJava Func1 for mapping
 * steps; a null input throws NullPointerException when getSeq is called.
 */
package com.cyroro.im.sdk.session;

import com.cyroro.im.java.tl.api.models.updates.TLState;


import rx.functions.Func1;

final class SessionImpl$$Lambda$68 implements Func1 {
    private static final SessionImpl$$Lambda$68 instance;
    
    static {
        instance = new SessionImpl$$Lambda$68();
    }
    
    private SessionImpl$$Lambda$68() {
    }
    
    public static Func1 getInstance() {
        return SessionImpl$$Lambda$68.instance;
    }
    
    @Override
    public Object call(final Object o) {
        return ((TLState)o).getSeq();
    }
}
