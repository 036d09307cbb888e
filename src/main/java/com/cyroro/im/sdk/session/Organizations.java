/*
 * Read-only lookup from organization rid to its OrgData, serialized by Gson under the key
 * organizations.
 */
package com.cyroro.im.sdk.session;

import com.google.gson.annotations.SerializedName;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

public class Organizations {

    @SerializedName(value = "organizations")
    private final Map<Integer, OrgData> organizations;

    /**
     * Wraps the given map in an unmodifiable view, not a copy, so changes through the caller's own
     * reference still show here; a null map throws NullPointerException.
     */
    public Organizations(Map<Integer, OrgData> organizations) {
        this.organizations = Collections.unmodifiableMap(organizations);
    }

    @Override
    public String toString() {
        return "Organizations{" +
            "organizations=" + organizations +
            '}';
    }

    public Map<Integer, OrgData> getOrganizations() {
        return organizations;
    }

    /**
     * Returns null when no organization has that rid.
     */
    public OrgData getOrganization(int rid) {
        return organizations.get(rid);
    }

    /**
     * A view of the values that also rejects modification.
     */
    public Collection<OrgData> getAllOrganizations() {
        return Collections.unmodifiableCollection(organizations.values());
    }
}
