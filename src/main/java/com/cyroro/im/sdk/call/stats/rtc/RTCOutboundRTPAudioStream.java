/*
 * Holds one outbound audio RTP stream stats record read from the JSON keys in the @SerializedName
 * annotations. It exposes the record as a one-line dump in toString, as a short packet and byte
 * summary in getSummary, and gives its codecId through the RTCStream contract.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCOutboundRTPAudioStream implements RTCStream {
    @SerializedName("timestampUs")  private Long timestampUs;
    @SerializedName("type")         private String statsType;
    @SerializedName("id")           private String statsId;
    @SerializedName("ssrc")         private Long ssrc;
    /**
     * The Java field remote maps the JSON key "isRemote", and toString prints it back under that
     * key name.
     */
    @SerializedName("isRemote")     private Boolean remote;
    @SerializedName("mediaType")    private String mediaType;
    @SerializedName("trackId")      private String trackId;
    @SerializedName("transportId")  private String transportId;
    @SerializedName("codecId")      private String codecId;
    
    /**
     * The two counters that getSummary reports.
     */
    @SerializedName("packetsSent")  private Long packetsSent;
    @SerializedName("bytesSent")    private Long bytesSent;
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("RTCOutboundRTPAudioStream{");
        sb.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
        sb.append(", id=").append(statsId);
        sb.append(", type=").append(statsType);
        sb.append(", ssrc=").append(ssrc);
        sb.append(", isRemote=").append(remote);
        sb.append(", mediaType=").append(mediaType);
        sb.append(", trackId=").append(trackId);
        sb.append(", transportId=").append(transportId);
        sb.append(", codecId=").append(codecId);

        sb.append(", packetsSent=").append(packetsSent);
        sb.append(", bytesSent=").append(bytesSent);

        sb.append("}");

        return sb.toString();
    }
    
    @Override
    public String getSummary(){
        StringBuilder sb = new StringBuilder();
        // Each summary line ends in a newline, so the text ends with one.
        sb.append("ssrc: ").append(ssrc).append("\n");
        sb.append("packetsSent: ").append(packetsSent).append("\n");
        // Only bytesSent goes through CallStatsUtil.formatBytes, with false as its second
        // argument; ssrc and packetsSent are appended raw, so a null shows as "null".
        sb.append("bytesSent: ").append(CallStatsUtil.formatBytes(bytesSent, false)).append("\n");
        return sb.toString();
    }
    
    @Override
    public String getCodecId() {
        return codecId;
    }
}
