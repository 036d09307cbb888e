// Stand-in for Google Play services places (com.google.android.gms.location.places, not served by any registry; plain): asks for the place picker screen and reads the place from its result ("latitude"/"longitude" extras).
package com.google.android.gms.location.places.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

public final class PlacePicker {
    public static final String EXTRA_LATITUDE = "latitude";
    public static final String EXTRA_LONGITUDE = "longitude";

    private PlacePicker() {
    }

    /** The place in a picker result, or null when the result has none. */
    public static Place getPlace(Context context, Intent data) {
        // Reads plain latitude and longitude extras, unlike the library, which reads its own
        // result format.
        if (data == null || !data.hasExtra(EXTRA_LATITUDE) || !data.hasExtra(EXTRA_LONGITUDE)) {
            return null;
        }
        final LatLng latLng = new LatLng(data.getDoubleExtra(EXTRA_LATITUDE, 0), data.getDoubleExtra(EXTRA_LONGITUDE, 0));
        return new Place() {
            @Override
            public LatLng getLatLng() {
                return latLng;
            }
        };
    }

    public static class IntentBuilder {
        public IntentBuilder() {
        }

        /** The intent for the picker screen (which only Google Play services provides). */
        public Intent build(Activity activity)
                throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
            // Never throws here; the library throws these when Google Play services is missing or
            // outdated.
            return new Intent("com.google.android.gms.location.places.ui.PICK_PLACE");
        }
    }
}
