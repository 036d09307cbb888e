// Stand-in for Google Play services maps (com.google.android.gms.maps, not served by any registry; plain, no map is drawn): the fragment that would show the map; it shows an empty view and hands out one GoogleMap.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE5E3DF);
        return view;
    }

    /** The callback gets the map once this call returns. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        // Posts from any thread here; the library throws IllegalStateException unless called on
        // the main thread.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        });
    }
}
