/*
 * Root marker type for photo sizes; it declares no methods.
 */
package com.cyroro.im.model.photo;

public interface PhotoSize {
}
