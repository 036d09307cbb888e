/*
 * Returns the last known location from the first enabled provider that has one, checking providers
 * in reverse list order, or null if none has a fix.
 */
package com.cyroro.im.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;

public class LocationUtils {
    public static Location getBestLastLocation(Context context) {
        Location bestLocation = null;

        LocationManager locationService = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> availableProviders = locationService.getProviders(true);
        for (int i = availableProviders.size() - 1; i >= 0; --i) {
            String provider = availableProviders.get(i);
            // "Best" means the first non-null in this order, not the most accurate or most recent.
            bestLocation = locationService.getLastKnownLocation(provider);
            if (bestLocation != null) {
                break;
            }
        }

        return bestLocation;
    }

}
