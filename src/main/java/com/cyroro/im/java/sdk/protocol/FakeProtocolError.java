/*
 * Protocol error fixed to code 432, needing no code argument.
 */
package com.cyroro.im.java.sdk.protocol;

public class FakeProtocolError extends ProtocolError {
  public FakeProtocolError() {
    super(432); // wrong connection initialization
  }
}
