// Stand-in for Google Play services maps (com.google.android.gms.maps, not served by any registry; plain, no map is drawn): a camera move to apply.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
