package com.cyroro.im.java.sdk.protocol;

/**
 * Numeric codes for each message kind, read through value.
 */
public enum MessageType {
  Request(0), Response(1), NotResponse(3);
  
  public final int value;
  MessageType(int value) {
    this.value = value;
  }
}
