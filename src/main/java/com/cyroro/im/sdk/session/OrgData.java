/*
 * Holds an organization's rid and token with no setters; the SerializedName annotations fix the
 * JSON keys to rid and token when Gson reads or writes it.
 */
package com.cyroro.im.sdk.session;

import com.google.gson.annotations.SerializedName;

public class OrgData {

    @SerializedName(value = "rid")
    private int rid;
    @SerializedName(value = "token")
    private String token;

    public OrgData(int rid, String token) {
        this.rid = rid;
        this.token = token;
    }

    @Override
    public String toString() {
        return "OrganizationData{" +
            "orgRid=" + rid +
            ", orgToken='" + token + '\'' +
            '}';
    }

    public int getRid() {
        return rid;
    }

    public String getToken() {
        return token;
    }
}
