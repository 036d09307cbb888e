/*
 * Immutable pairing of a data-center id with its list of endpoints, with equality, hashing and
 * toString over both values.
 */
package com.cyroro.im.sdk.config;

import com.cyroro.im.model.config.DcConfiguration;
import com.cyroro.im.model.config.DcEndpoint;

import java.util.List;

public class TPDcConfiguration implements DcConfiguration {

    private final Integer dcId;
    private final List<DcEndpoint> endpoints;

    public TPDcConfiguration(Integer dcId, List<DcEndpoint> endpoints) {
        this.dcId = dcId;
        // The list is kept by reference, so equality and hashing follow whatever the caller's list
        // holds later.
        this.endpoints = endpoints;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TPDcConfiguration{");
        sb.append("dcId=").append(dcId);
        sb.append(", endpoints=").append(endpoints);
        sb.append('}');
        return sb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TPDcConfiguration that = (TPDcConfiguration) o;

        if (dcId != null ? !dcId.equals(that.dcId) : that.dcId != null)
            return false;
        // List.equals compares the elements in order, so the same endpoints in a different order
        // are not equal.
        return endpoints != null ? endpoints.equals(that.endpoints) : that.endpoints == null;

    }

    @Override
    public int hashCode() {
        // With dcId 2 and endpoints null, the result is 31*2+0=62.
        int result = dcId != null ? dcId.hashCode() : 0;
        result = 31 * result + (endpoints != null ? endpoints.hashCode() : 0);
        return result;
    }

}
