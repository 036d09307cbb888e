/*
 * Root marker type for photos; it declares no methods.
 */
package com.cyroro.im.model.photo;

public interface Photo {
}
