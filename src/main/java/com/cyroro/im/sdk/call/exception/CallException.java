/*
 * Abstract checked exception for call errors; it adds no members.
 */
package com.cyroro.im.sdk.call.exception;

public abstract class CallException extends Exception {
}
