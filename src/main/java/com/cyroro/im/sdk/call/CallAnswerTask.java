/*
 * Wraps one received call answer so that the engine's handleAnswer processes it when the Runnable
 * is executed, on that executor's thread rather than the creator's.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.sdk.call.model.CallAnswer;

final class CallAnswerTask implements Runnable {

    private final CallEngineImpl engine;
    private final CallAnswer answer;

    private CallAnswerTask(CallEngineImpl engine, CallAnswer answer) {
        this.engine = engine;
        this.answer = answer;
    }

    public static Runnable create(CallEngineImpl engine, CallAnswer answer) {
        return new CallAnswerTask(engine, answer);
    }

    @Override
    public void run() {
        engine.handleAnswer(answer);
    }

}
