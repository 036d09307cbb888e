/*
 * Common marker for call states; it declares no members, so callers check the subtype.
 */
package com.cyroro.im.sdk.call.model.state;

public interface CallState {
}
