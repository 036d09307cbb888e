/*
 * Marker subtype of photo that declares no methods of its own.
 */
package com.cyroro.im.model.photo;

public interface PhotoEmpty extends Photo {
}
