/*
 * Holds one ICE candidate as a Gson-mapped pair: the media section index and the candidate
 * attribute text. Both are set once in the constructor and read through getters.
 */
package com.cyroro.im.sdk.call.model.rtc;

import com.google.gson.annotations.SerializedName;

public class IcePayload {
    @SerializedName ("sdpMediaIndex")
    private int sdpMediaIndex;
    @SerializedName ("sdpCandidateAttribute")
    private String sdpCandidateAttribute;

    public IcePayload (int sdpMediaIndex, String sdpCandidateAttribute) {
        this.sdpMediaIndex = sdpMediaIndex;
        this.sdpCandidateAttribute = sdpCandidateAttribute;
    }

    @Override
    public String toString () {
        // The candidate text is wrapped in single quotes, so a null value shows as
        // sdpCandidateAttribute='null' rather than vanishing.
        final StringBuilder sb = new StringBuilder("IcePayload{");
        sb.append("sdpMediaIndex=").append(sdpMediaIndex);
        sb.append(", sdpCandidateAttribute='").append(sdpCandidateAttribute).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public int getSdpMediaIndex () {
        return sdpMediaIndex;
    }

    public String getSdpCandidateAttribute () {
        return sdpCandidateAttribute;
    }
}
