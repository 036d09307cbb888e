package com.cyroro.im.sdk.util;

import java.util.Locale;

public final class LocaleUtil {

    private LocaleUtil() {
    }

    /**
     * Country of the device's default locale, e.g. "US"; empty when the locale names none.
     */
    public static String getCountryCode() {
        return Locale.getDefault().getCountry();
    }
}
