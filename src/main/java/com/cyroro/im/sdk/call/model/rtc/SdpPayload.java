/*
 * Carries one session description for Gson: a tie-breaker string, an offer flag and the message
 * text. All are fixed by the constructor, and only the flag and the message have getters.
 */
package com.cyroro.im.sdk.call.model.rtc;

import com.google.gson.annotations.SerializedName;

public class SdpPayload {
    @SerializedName ("tieBreaker")
    private String tieBreaker;
    /**
     * The JSON key is "isOffer" while the field is offer, so the field can be renamed without
     * touching the JSON. Changing this annotation changes the key Gson reads and writes.
     */
    @SerializedName ("isOffer")
    private boolean offer;
    @SerializedName ("sdpMessage")
    private String sdpMessage;

    public SdpPayload (String tieBreaker, boolean isOffer, String sdpMessage) {
        this.tieBreaker = tieBreaker;
        this.offer = isOffer;
        this.sdpMessage = sdpMessage;
    }

    @Override
    public String toString () {
        final StringBuilder sb = new StringBuilder("Payload{");
        sb.append("tieBreaker='").append(tieBreaker).append('\'');
        sb.append(", isOffer=").append(offer);
        sb.append(", sdpMessage='").append(sdpMessage).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public boolean getOffer () {
        return offer;
    }

    public String getSdpMessage () {
        return sdpMessage;
    }
}
