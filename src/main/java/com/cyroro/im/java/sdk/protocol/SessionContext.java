/*
 * Supplies what a session connection needs from its session: configuration, executors, encryption
 * under a chosen message id, decryption, message id allocation and server time correction.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.base.EncodingException;
import com.cyroro.im.java.tl.base.EncryptedPackage;
import com.cyroro.im.java.tl.base.EncryptedRawPackage;
import com.cyroro.im.java.tl.base.TLType;

import java.util.concurrent.Executor;

interface SessionContext {
    MTContext getMtContext();

    Executor getExecutor();

    SessionConfig getConfig();

    EncryptedPackage decrypt(EncryptedRawPackage rp);

    EncryptedRawPackage encrypt(TLType value, long messageId) throws EncodingException;

    void fixServerTime(long serverMillis);

    long nextMessageId();

    void execute(Runnable task);
}
