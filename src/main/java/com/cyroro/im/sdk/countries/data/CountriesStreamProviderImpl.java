/*
 * Opens the bundled asset phone_codes.json as the countries JSON source.
 */
package com.cyroro.im.sdk.countries.data;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class CountriesStreamProviderImpl implements CountriesStreamProvider {

    private final Context context;

    public CountriesStreamProviderImpl(Context context) {
        // Holding the application context rather than the one passed in avoids keeping a
        // shorter-lived component such as an Activity alive.
        this.context = context.getApplicationContext();
    }

    @Override
    public InputStream open() throws IOException {
        return context.getResources().getAssets().open("phone_codes.json");
    }
}
