// Stand-in for Google Play services maps (com.google.android.gms.maps, not served by any registry; plain, no map is drawn): told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
