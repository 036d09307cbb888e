/*
 * A Gson-bound record for one entry of the countries JSON, with each field filled from the
 * snake_case key named in its SerializedName. Equality and hashing cover the name and all three
 * codes and treat two nulls as equal, so equal entries hash alike and can serve as set or map
 * keys.
 */
package com.cyroro.im.sdk.countries.data;

import com.google.gson.annotations.SerializedName;

public class CountryDTO {

    @SerializedName("name")
    private String name;

    @SerializedName("iso_alpha_2")
    private String isoAlpha2;

    /**
     * Parsed and compared in equals, but no getter exposes it and it never reaches Country.
     */
    @SerializedName("iso_alpha_3")
    private String isoAlpha3;

    @SerializedName("iso_country")
    private String isoCountry;

    @Override
    public String toString() {
        return "CountryDTO{" +
                "name='" + name + '\'' +
                ", isoAlpha2='" + isoAlpha2 + '\'' +
                ", isoAlpha3='" + isoAlpha3 + '\'' +
                ", isoCountry='" + isoCountry + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // CountryDTO.
        if (o == null || getClass() != o.getClass()) return false;

        CountryDTO that = (CountryDTO) o;

        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (isoAlpha2 != null ? !isoAlpha2.equals(that.isoAlpha2) : that.isoAlpha2 != null) {
            return false;
        }
        if (isoAlpha3 != null ? !isoAlpha3.equals(that.isoAlpha3) : that.isoAlpha3 != null) {
            return false;
        }
        return isoCountry != null ? isoCountry.equals(that.isoCountry) : that.isoCountry == null;

    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combination, and a null field contributes 0, so a DTO whose
        // fields are all null hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (isoAlpha2 != null ? isoAlpha2.hashCode() : 0);
        result = 31 * result + (isoAlpha3 != null ? isoAlpha3.hashCode() : 0);
        result = 31 * result + (isoCountry != null ? isoCountry.hashCode() : 0);
        return result;
    }

    public String getName() {
        return name;
    }

    public String getIsoAlpha2() {
        return isoAlpha2;
    }

    public String getIsoCountry() {
        return isoCountry;
    }
}
