/*
 * Stateless, so one shared instance is reused; maps each message to the result of
 * MessageTypeUtil.isMediaMessage.
 */
package com.cyroro.im.sdk.service;

import com.cyroro.im.model.Message;
import com.cyroro.im.sdk.dao.util.MessageTypeUtil;

import rx.functions.Func1;

final class MessagesInteractorImpl$$Lambda$51 implements Func1 {
    private static final MessagesInteractorImpl$$Lambda$51 instance = new MessagesInteractorImpl$$Lambda$51();

    private MessagesInteractorImpl$$Lambda$51() {
    }

    public static Func1 getInstance() {
        return instance;
    }

    @Override
    public Object call(Object obj) {
        // Whatever isMediaMessage returns becomes the mapped value; a non-Message input throws
        // ClassCastException.
        return MessageTypeUtil.isMediaMessage((Message) obj);
    }
}
