/*
 * Supplies the device's current country code to the countries repository.
 */
package com.cyroro.im.sdk.countries.data;

public interface CountryIsoHelper {

    String getIso();

}
