/*
 * Gson target for the root object of the countries JSON; the "countries" array becomes this list,
 * which stays null if the key is absent.
 */
package com.cyroro.im.sdk.countries.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountriesDTO {

    @SerializedName("countries")
    private List<CountryDTO> countries;

    @Override
    public String toString() {
        return "CountriesDTO{" +
                "countries=" + countries +
                '}';
    }

    public List<CountryDTO> getCountries() {
        return countries;
    }
}
