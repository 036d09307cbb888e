package com.cyroro.im.java.sdk.protocol;

/**
 * Produces message ids, adjusted by the server time it is given.
 */
public interface MessageIdGenerator {
  void setServerTime(long serverTimeMillis);
  long nextMessageId();
}
