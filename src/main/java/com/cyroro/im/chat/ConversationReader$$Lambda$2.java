/*
 * Action holding one reader. When the read timer emits, it passes the Long to access$2700, which
 * runs readFirstVisible on that reader.
 */
package com.cyroro.im.chat;


import rx.functions.Action1;

final class ConversationReader$$Lambda$2 implements Action1 {
    private final ConversationReader arg$1;

    private ConversationReader$$Lambda$2(ConversationReader conversationReader) {
        this.arg$1 = conversationReader;
    }

    public static Action1 a(ConversationReader conversationReader) {
        return new ConversationReader$$Lambda$2(conversationReader);
    }

    @Override
    public void call(Object obj) {
        ConversationReader.access$2700(this.arg$1, (Long) obj);
    }
}
