/*
 * Chooses the device's country code. It prefers the mobile network's country when telephony
 * hardware exists and the SIM is ready, and otherwise falls back to the country of the current
 * configuration locale.
 */
package com.cyroro.im.sdk.countries.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

public class CountryIsoHelperImpl implements CountryIsoHelper {

    private final Context context;

    public CountryIsoHelperImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getIso() {
        // retrieve country from current config
        final String langCode = context.getResources().getConfiguration().locale.getCountry();
        // prefer the network country when a SIM card is ready
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // With no SIM, or one that is locked or absent, the network lookup is skipped.
            if (tm.getSimState() == TelephonyManager.SIM_STATE_READY) {
                final String rv = tm.getNetworkCountryIso();
                // A null or empty network code also falls back. The two sources differ in case:
                // network codes are lowercase and locale countries are uppercase, as in "de"
                // versus "DE".
                if (rv != null && rv.length() > 0) {
                    return rv;
                }
            }
        }
        // This may be an empty string when the locale has no region.
        return langCode;
    }
}
