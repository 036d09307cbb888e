/*
 * Wraps the list of per-data-center configurations as an immutable value, with equality, hashing
 * and toString delegated to that list.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcConfiguration;
import com.cyroro.im.model.config.NetworkConfiguration;

import java.util.List;

public class TPNetworkConfiguration implements NetworkConfiguration {

    private final List<DcConfiguration> dcConfigurations;

    public TPNetworkConfiguration(List<DcConfiguration> dcConfigurations) {
        // The list is stored by reference, so later changes to the caller's list are visible
        // through this object.
        this.dcConfigurations = dcConfigurations;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPNetworkConfiguration{");
        sb.append("dcConfigurations=").append(dcConfigurations);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TPNetworkConfiguration that = (TPNetworkConfiguration) o;

        // Equality is List.equals, which compares elements in order, so the same data centers
        // listed in a different order compare unequal.
        return dcConfigurations != null ? dcConfigurations.equals(that.dcConfigurations) : that.dcConfigurations == null;

    }

    @Override
    public int hashCode() {
        // A null list hashes to 0. Otherwise the hash comes from List.hashCode, matching equals.
        return dcConfigurations != null ? dcConfigurations.hashCode() : 0;
    }
}
