/*
 * Read-only view of in-progress transfers; isEmpty reports whether any are tracked.
 */
package com.cyroro.im.sdk.file.model;

public interface StateSnapshot {
    boolean isEmpty();
}
