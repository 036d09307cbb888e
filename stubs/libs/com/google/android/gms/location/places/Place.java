// Stand-in for Google Play services places (com.google.android.gms.location.places, not served by any registry; plain): a picked place.
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Only getLatLng here; the library's Place also gives id, name and address.
 */
public interface Place {
    LatLng getLatLng();
}
