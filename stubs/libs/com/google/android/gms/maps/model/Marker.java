// Stand-in for Google Play services maps (com.google.android.gms.maps, not served by any registry; plain, no map is drawn): a marker the map keeps.
package com.google.android.gms.maps.model;

public final class Marker {
    private final LatLng position;
    private final boolean visible;

    /**
     * Fixed once made; the library's markers can be moved, hidden and removed.
     */
    public Marker(MarkerOptions options) {
        position = options.getPosition();
        visible = options.isVisible();
    }

    public LatLng getPosition() {
        return position;
    }

    public boolean isVisible() {
        return visible;
    }
}
