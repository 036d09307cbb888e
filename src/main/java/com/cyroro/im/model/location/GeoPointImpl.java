/*
 * Marker subtype of geographic point that declares no methods of its own.
 */
package com.cyroro.im.model.location;

public interface GeoPointImpl extends GeoPoint {
}
