// Stand-in for Google Play services maps (com.google.android.gms.maps, not served by any registry; plain, no map is drawn): makes camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Works before maps are initialized, where the library throws.
     */
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
