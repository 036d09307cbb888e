/*
 * Photo made of a thumb size, a list of sizes and a geographic point.
 */
package com.cyroro.im.model.photo;

import com.cyroro.im.model.location.GeoPoint;

import java.util.List;

public interface PhotoImpl extends Photo {

    PhotoSize getThumb();

    List<PhotoSize> getPhotoSizes();

    GeoPoint getGeoPoint();

}
