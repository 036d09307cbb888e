/*
 * Holds one inbound RTP video stream entry of a call's RTC stats, filled by Gson from the JSON
 * keys given by @SerializedName. toString dumps every field, including the feedback counters, for
 * logs. getSummary shows the ssrc, packet, byte and decoded-frame counts. getCodecId serves the
 * RTCStream contract that its @Override implies.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCInboundRTPVideoStream implements RTCStream {

  @SerializedName("timestampUs")
  private Long timestampUs;

  @SerializedName("type")
  private String type;

  @SerializedName("id")
  private String id;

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

  /**
   * firCount, pliCount, nackCount and qpSum appear only in toString; the summary leaves them out.
   */
  @SerializedName("firCount")
  private Long firCount;

  @SerializedName("pliCount")
  private Long pliCount;

  @SerializedName("nackCount")
  private Long nackCount;

  @SerializedName("qpSum")
  private Long qpSum;

  @SerializedName("packetsReceived")
  private Long packetsReceived;

  @SerializedName("bytesReceived")
  private Long bytesReceived;

  @SerializedName("packetsLost")
  private Long packetsLost;

  @SerializedName("fractionLost")
  private Float fractionLost;

  @SerializedName("framesDecoded")
  private Long framesDecoded;


  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RTCInboundRTPVideoStream{");
    // Here type precedes id, the reverse of the audio stream's order, so the two toString outputs
    // are not aligned field for field.
    builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
    builder.append(", type=").append(type);
    builder.append(", id=").append(id);
    builder.append(", ssrc=").append(ssrc);
    builder.append(", isRemote=").append(isRemote);
    builder.append(", mediaType=").append(mediaType);
    builder.append(", trackId=").append(trackId);
    builder.append(", transportId=").append(transportId);
    builder.append(", codecId=").append(codecId);
    builder.append(", firCount=").append(firCount);
    builder.append(", pliCount=").append(pliCount);
    builder.append(", nackCount=").append(nackCount);
    builder.append(", qpSum=").append(qpSum);
    builder.append(", packetsReceived=").append(packetsReceived);
    // The raw byte count is appended here; only getSummary passes it through formatBytes.
    builder.append(", bytesReceived=").append(bytesReceived);
    builder.append(", packetsLost=").append(packetsLost);
    builder.append(", fractionLost=").append(fractionLost);
    builder.append(", framesDecoded=").append(framesDecoded);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Same lines as the audio summary plus framesDecoded. Bytes use binary units: 3145728 has
   * exponent floor(log 3145728 / log 1024) = 2 and prints as 3.0 MB. bytesReceived is unboxed for
   * formatBytes, so it must be present.
   */
  @Override
  public String getSummary() {
    StringBuilder builder = new StringBuilder();
    builder.append("ssrc: ").append(ssrc).append("\n");
    builder.append("packetsReceived: ").append(packetsReceived).append("\n");
    builder.append("bytesReceived: ").append(CallStatsUtil.formatBytes(bytesReceived, false)).append("\n");
    builder.append("packetsLost: ").append(packetsLost).append("\n");
    builder.append("framesDecoded: ").append(framesDecoded).append("\n");
    return builder.toString();
  }

    @Override
    public String getCodecId() {
        return codecId;
    }
}
