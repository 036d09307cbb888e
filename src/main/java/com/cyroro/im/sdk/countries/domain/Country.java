/*
 * Holds a country's name, ISO name and ISO code in final fields. Equality and hashing take all
 * three fields into account. The class can be passed through Android Parcels. Any of the three
 * fields may be null, and two countries with null in the same field still compare equal.
 */
package com.cyroro.im.sdk.countries.domain;

import android.os.Parcel;
import android.os.Parcelable;

public class Country implements Parcelable {

    /**
     * The Android framework calls this to rebuild instances from a Parcel and to allocate typed
     * arrays of Country.
     */
    public static final Creator<Country> CREATOR = new Creator<Country>() {
        @Override
        public Country createFromParcel(Parcel source) {
            return new Country(source);
        }

        @Override
        public Country[] newArray(int size) {
            return new Country[size];
        }
    };
    /**
     * Name of the country
     */
    private final String name;
    /**
     * ISO name of the country
     */
    private final String isoName;
    /**
     * ISO code of the country
     */
    private final String isoCode;

    public Country(String name,
                   String isoName,
                   String isoCode) {
        this.name = name;
        this.isoName = isoName;
        this.isoCode = isoCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("Country{");
        sb.append("name='").append(name).append('\'');
        sb.append(", isoName='").append(isoName).append('\'');
        sb.append(", isoCode='").append(isoCode).append('\'');
        sb.append('}');
        return sb.toString();
    }

    @SuppressWarnings({"SimplifiableIfStatement", "RedundantIfStatement"})
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Country country = (Country) o;

        // Compares each field null-safely: two null names match, but a null name and a non-null
        // name do not.
        if (name != null ? !name.equals(country.name) : country.name != null) return false;
        if (isoName != null ? !isoName.equals(country.isoName) : country.isoName != null)
            return false;
        if (isoCode != null ? !isoCode.equals(country.isoCode) : country.isoCode != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 and uses 0 for null, consistent with equals, so
        // equal countries hash alike; a country with three null fields hashes to 0.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (isoName != null ? isoName.hashCode() : 0);
        result = 31 * result + (isoCode != null ? isoCode.hashCode() : 0);
        return result;
    }

    /**
     * Name of the country
     */
    public String getName() {
        return name;
    }

    /**
     * ISO name of the country
     */
    public String getIsoName() {
        return isoName;
    }

    /**
     * ISO code of the country
     */
    public String getIsoCode() {
        return isoCode;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name, isoName and isoCode in this order; the Parcel constructor depends on this
        // exact order.
        dest.writeString(this.name);
        dest.writeString(this.isoName);
        dest.writeString(this.isoCode);
    }

    protected Country(Parcel in) {
        // Reads the fields in the same order writeToParcel wrote them; reordering only one side
        // would swap field values.
        this.name = in.readString();
        this.isoName = in.readString();
        this.isoCode = in.readString();
    }
}
