/*
 * Holds one outbound video RTP stream stats record read from the JSON keys in the @SerializedName
 * annotations. It carries the same identity and byte counters as the audio record plus feedback,
 * quality and frame counters. toString dumps all of them, getSummary gives a short
 * newline-separated digest, and getCodecId serves the RTCStream contract.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCOutboundRTPVideoStream implements RTCStream{
    @SerializedName("timestampUs")  private Long timestampUs;
    @SerializedName("type")         private String statsType;
    @SerializedName("id")           private String statsId;
    @SerializedName("ssrc")         private Long ssrc;
    @SerializedName("isRemote")     private Boolean remote;
    @SerializedName("mediaType")    private String mediaType;
    @SerializedName("trackId")      private String trackId;
    @SerializedName("transportId")  private String transportId;
    @SerializedName("codecId")      private String codecId;

    /**
     * The feedback and quality counters firCount, pliCount, nackCount and qpSum appear only in
     * toString, never in getSummary.
     */
    @SerializedName("firCount") private Long firCount;
    @SerializedName("pliCount") private Long pliCount;
    @SerializedName("nackCount") private Long nackCount;
    @SerializedName("qpSum") private Long qpSum;
    
    @SerializedName("packetsSent")  private Long packetsSent;
    @SerializedName("bytesSent")    private Long bytesSent;
    @SerializedName("framesEncoded")    private Long framesEncoded;
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("RTCOutboundRTPVideoStream{");
        sb.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
        // Type is appended before id here, while the other stats classes put id first, so text
        // parsed from these dumps must not rely on field order.
        sb.append(", type=").append(statsType);
        sb.append(", id=").append(statsId);
        sb.append(", ssrc=").append(ssrc);
        sb.append(", isRemote=").append(remote);
        sb.append(", mediaType=").append(mediaType);
        sb.append(", trackId=").append(trackId);
        sb.append(", transportId=").append(transportId);
        sb.append(", codecId=").append(codecId);

        // Each counter is appended as is, so an absent key prints "null" rather than zero.
        sb.append(", firCount=").append(firCount);
        sb.append(", pliCount=").append(pliCount);
        sb.append(", nackCount=").append(nackCount);
        sb.append(", qpSum=").append(qpSum);

        sb.append(", packetsSent=").append(packetsSent);
        sb.append(", bytesSent=").append(bytesSent);
        sb.append(", framesEncoded=").append(framesEncoded);

        sb.append("}");

        return sb.toString();
    }
    
    @Override
    public String getSummary(){
        // Gives the same three lines as the audio summary plus framesEncoded, each ending in a
        // newline; only bytesSent is formatted through CallStatsUtil.formatBytes.
        StringBuilder sb = new StringBuilder();
        sb.append("ssrc: ").append(ssrc).append("\n");
        sb.append("packetsSent: ").append(packetsSent).append("\n");
        sb.append("bytesSent: ").append(CallStatsUtil.formatBytes(bytesSent, false)).append("\n");
        sb.append("framesEncoded: ").append(framesEncoded).append("\n");
        return sb.toString();
    }
    @Override
    public String getCodecId() {
        return codecId;
    }
}
