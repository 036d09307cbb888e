package com.cyroro.im.db.location;

import com.cyroro.im.db.TPEncodable;
import com.cyroro.im.model.location.GeoPoint;

/**
 * An abstract class for geo points representation for storage. Its subclasses are
 * {@link TPGeoPointEmpty} and {@link TPGeoPointImpl}.
 */
public abstract class TPGeoPoint implements TPEncodable, GeoPoint
{
}
