/*
 * Builds a Google Static Maps request URL: the constructor fixes the path, zoom, sensor and
 * format, each with method appends query parameters, and build renders the string.
 */
package com.cyroro.im.util;

import android.net.Uri;

public class GoogleStaticMapRequestBuilder {

    private Uri.Builder uriBuilder;

    public GoogleStaticMapRequestBuilder() {
        uriBuilder = new Uri.Builder()
            .scheme("http")
            .authority("maps.google.com")
            .appendPath("maps")
            .appendPath("api")
            .appendPath("staticmap")
            .appendQueryParameter("zoom", "16")
            .appendQueryParameter("sensor", "false")
            .appendQueryParameter("format", "png8");
    }

    /**
     * Centers the map and puts a mid-size red marker at the same point; e.g. (52.5, 13.4) yields
     * center=52.5,13.4, with Uri.Builder percent-encoding the commas and pipes.
     */
    public GoogleStaticMapRequestBuilder withCenter(double latitude, double longitude) {
        uriBuilder
                .appendQueryParameter("center", Double.toString(latitude) + ',' + Double.toString(longitude))
                .appendQueryParameter("markers", "size:mid|color:red|" + Double.toString(latitude) + ',' + Double.toString(longitude));

        return this;
    }

    /**
     * For example 640 by 320 gives size=640x320. Parameters are appended, never replaced, so a
     * second call repeats the key.
     */
    public GoogleStaticMapRequestBuilder withSize(int width, int height) {
        uriBuilder.appendQueryParameter("size", String.valueOf(width) + 'x' + String.valueOf(height));

        return this;
    }

    public String build() {
        return uriBuilder.build().toString();
    }

    public GoogleStaticMapRequestBuilder withScale(int scale) {
        uriBuilder.appendQueryParameter("scale", String.valueOf(scale));

        return this;
    }
}
