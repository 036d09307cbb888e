/*
 * Root marker type for geographic points; it declares no methods.
 */
package com.cyroro.im.model.location;

public interface GeoPoint {
}
