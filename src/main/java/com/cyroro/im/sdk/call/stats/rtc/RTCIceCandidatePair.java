/*
 * Holds one ICE candidate-pair entry of a call's RTC stats. It names a local and a remote
 * candidate by id and carries traffic counters, round-trip times, bitrate estimates and request
 * and response counts. Gson fills the package-private fields from the JSON keys given by
 * @SerializedName. The two id getters return strings of the same kind as RTCIceCandidate.getId.
 * getSummary reuses the full toString dump instead of a shorter text.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCIceCandidatePair implements RTCBase {

    @SerializedName("timestampUs")
    Long timestampUs;
    @SerializedName("type")
    String type;
    @SerializedName("id")
    String id;
    @SerializedName("transportId")
    String transportId;
    /**
     * These hold candidate id strings, not candidate objects, so a caller has to resolve them
     * against candidate entries itself.
     */
    @SerializedName("localCandidateId")
    String localCandidateId;
    @SerializedName("remoteCandidateId")
    String remoteCandidateId;
    @SerializedName("state")
    String state;
    @SerializedName("priority")
    Long priority;
    @SerializedName("nominated")
    Boolean nominated;
    @SerializedName("writable")
    Boolean writable;
    @SerializedName("bytesSent")
    Long bytesSent;
    @SerializedName("bytesReceived")
    Long bytesReceived;
    /**
     * Round-trip times and bitrates are kept as the Doubles that Gson reads. toString prints them
     * without unit conversion.
     */
    @SerializedName("totalRoundTripTime")
    Double totalRoundTripTime;
    @SerializedName("currentRoundTripTime")
    Double currentRoundTripTime;
    @SerializedName("availableOutgoingBitrate")
    Double availableOutgoingBitrate;
    @SerializedName("availableIncomingBitrate")
    Double availableIncomingBitrate;
    @SerializedName("requestsReceived")
    Long requestsReceived;
    @SerializedName("requestsSent")
    Long requestsSent;
    @SerializedName("responsesReceived")
    Long responsesReceived;
    @SerializedName("responsesSent")
    Long responsesSent;
    @SerializedName("consentRequestsSent")
    Long consentRequestsSent;

    public String getLocalCandidateId() {
        return localCandidateId;
    }

    public String getRemoteCandidateId() {
        return remoteCandidateId;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RTCIceCandidatePair{");
        // Only the timestamp is reformatted, from microseconds to HH:mm:ss:SSS. Byte counters such
        // as bytesSent are appended raw and do not go through formatBytes.
        builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
        builder.append(", id=").append(id);
        builder.append(", type=").append(type);
        builder.append(", transportId=").append(transportId);
        builder.append(", localCandidateId=").append(localCandidateId);
        builder.append(", remoteCandidateId=").append(remoteCandidateId);
        builder.append(", state=").append(state);
        builder.append(", priority=").append(priority);
        builder.append(", nominated=").append(nominated);
        builder.append(", writable=").append(writable);
        builder.append(", bytesSent=").append(bytesSent);
        builder.append(", bytesReceived=").append(bytesReceived);
        builder.append(", totalRoundTripTime=").append(totalRoundTripTime);
        builder.append(", currentRoundTripTime=").append(currentRoundTripTime);
        builder.append(", availableOutgoingBitrate=").append(availableOutgoingBitrate);
        builder.append(", availableIncomingBitrate=").append(availableIncomingBitrate);
        builder.append(", requestsReceived=").append(requestsReceived);
        builder.append(", requestsSent=").append(requestsSent);
        builder.append(", remoteCandidateId=").append(remoteCandidateId);
        builder.append(", responsesReceived=").append(responsesReceived);
        builder.append(", responsesSent=").append(responsesSent);
        builder.append(", remoteCandidateId=").append(remoteCandidateId);
        builder.append(", consentRequestsSent=").append(consentRequestsSent);
        builder.append("}");
        return builder.toString();
    }

    /**
     * Returns exactly the toString text. So the displayed summary for a pair is one long line
     * listing every field, unlike the multi-line digests of the other stats types.
     */
    @Override
    public String getSummary() {
        return toString();
    }
}
