/*
 * Holds one inbound RTP audio stream entry of a call's RTC stats, filled by Gson from the JSON
 * keys given by @SerializedName. toString dumps every field for logs. getSummary picks the ssrc
 * and the packet and byte counts for display. getCodecId serves the RTCStream contract that its
 * @Override implies.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCInboundRTPAudioStream implements RTCStream {
    @SerializedName("timestampUs")
    private Long timestampUs;
    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("ssrc")
    private Long ssrc;
    @SerializedName("isRemote")
    private Boolean isRemote;
    @SerializedName("mediaType")
    private String mediaType;
    @SerializedName("trackId")
    private String trackId;
    @SerializedName("transportId")
    private String transportId;
    @SerializedName("codecId")
    private String codecId;
    @SerializedName("packetsReceived")
    private Long packetsReceived;
    @SerializedName("bytesReceived")
    private Long bytesReceived;
    @SerializedName("packetsLost")
    private Long packetsLost;
    /**
     * jitter and fractionLost are Floats kept as read. They appear in toString but not in the
     * summary.
     */
    @SerializedName("jitter")
    private Float jitter;
    @SerializedName("fractionLost")
    private Float fractionLost;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("RTCInboundRTPAudioStream{");
        builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
        builder.append(", id=").append(id);
        builder.append(", type=").append(type);
        builder.append(", ssrc=").append(ssrc);
        builder.append(", isRemote=").append(isRemote);
        builder.append(", mediaType=").append(mediaType);
        builder.append(", trackId=").append(trackId);
        builder.append(", transportId=").append(transportId);
        builder.append(", codecId=").append(codecId);
        builder.append(", packetsReceived=").append(packetsReceived);
        builder.append(", bytesReceived=").append(bytesReceived);
        builder.append(", packetsLost=").append(packetsLost);
        builder.append(", jitter=").append(jitter);
        builder.append(", fractionLost=").append(fractionLost);
        builder.append("}");
        return builder.toString();
    }

    /**
     * The byte count goes through formatBytes in binary units. For 1536 the exponent is floor(log
     * 1536 / log 1024) = 1, giving 1.5 KB, while 500 stays 500 B. bytesReceived is unboxed for
     * that call, so it must be present.
     */
    @Override
    public String getSummary() {
        StringBuilder builder = new StringBuilder();
        builder.append("ssrc: ").append(ssrc).append("\n");
        builder.append("packetsReceived: ").append(packetsReceived).append("\n");
        builder.append("bytesReceived: ").append(CallStatsUtil.formatBytes(bytesReceived, false)).append("\n");
        builder.append("packetsLost: ").append(packetsLost).append("\n");
        return builder.toString();
    }

    /**
     * Returns codecId exactly as read, without resolving it to a codec entry.
     */
    @Override
    public String getCodecId() {
        return codecId;
    }
}
