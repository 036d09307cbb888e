/*
 * Immutable value tying a sequence number to the organization rid and token it belongs to; its
 * constructor and getters are package-private, so only this package creates or reads it.
 */
package com.cyroro.im.sdk.session;

public class SeqData {

    private final int orgRid;
    private final String orgToken;
    private final int seq;

    SeqData(int orgRid, String orgToken, int seq) {
        this.orgRid = orgRid;
        this.orgToken = orgToken;
        this.seq = seq;
    }

    @Override
    public String toString() {
        return "SeqData{" +
            "orgRid=" + orgRid +
            ", orgToken='" + orgToken + '\'' +
            ", seq=" + seq +
            '}';
    }

    int getOrgRid() {
        return orgRid;
    }

    String getOrgToken() {
        return orgToken;
    }

    int getSeq() {
        return seq;
    }
}
