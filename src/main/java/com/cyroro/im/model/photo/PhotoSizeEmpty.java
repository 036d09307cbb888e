/*
 * Marker subtype of photo size that declares no methods of its own.
 */
package com.cyroro.im.model.photo;

public interface PhotoSizeEmpty extends PhotoSize {
}
