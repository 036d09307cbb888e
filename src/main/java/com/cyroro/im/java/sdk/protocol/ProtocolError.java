/*
 * Protocol failure carrying a numeric code. The message combines that code with a short text
 * chosen by describeError.
 */
package com.cyroro.im.java.sdk.protocol;

public class ProtocolError extends TPException {
  private int errorCode;

  public ProtocolError(int errorCode) {
    super("Protocol error: " + errorCode + " " + describeError(errorCode));
    this.errorCode = errorCode;
  }

  public int getErrorCode() {
    return errorCode;
  }

  /**
   * Any code without its own case gets the text "error". For example, 404 produces the message
   * "Protocol error: 404 error".
   */
  public static String describeError(int code) {
    switch (code) {
      case 400: return "bad request";
      case 401: return "unauthorized";
      case 408: return "session closed";
      case 430: return "connection non initialized";
      case 431: return "connection already initialized";
      case 432: return "wrong connection initialization";
      case 500: return "internal server error";
      default: return "error";
    }
  }
}
