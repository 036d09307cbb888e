/*
 * Wraps a server TLError in an exception. The message is built from the error's simple class name.
 */
package com.cyroro.im.java.sdk.protocol;

import com.cyroro.im.java.tl.api.models.TLError;

public class RpcErrorException extends TPException {

  private final TLError error;

  public RpcErrorException(TLError error) {
    super("RpcError: " + error.getClass().getSimpleName(), null, false, false);
    this.error = error;
  }

  public TLError getError() {
    return error;
  }
}
