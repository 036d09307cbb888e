/*
 * Holds one ICE candidate entry of a call's RTC stats, filled by Gson from the JSON keys given by
 * @SerializedName. toString dumps every field on one line. getSummary builds a short multi-line
 * text of the address, protocol and candidate type for display.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCIceCandidate implements RTCBase {
  @SerializedName("timestampUs")
  private Long timestampUs;
  @SerializedName("id")
  private String id;
  @SerializedName("type")
  private String type;
  @SerializedName("networkType")
  private String networkType;
  @SerializedName("transportId")
  private String transportId;
  @SerializedName("isRemote")
  private Boolean isRemote;
  @SerializedName("ip")
  private String ip;
  @SerializedName("port")
  private Integer port;
  @SerializedName("protocol")
  private String protocol;
  @SerializedName("candidateType")
  private String candidateType;
  @SerializedName("priority")
  private Long priority;
  @SerializedName("deleted")
  private Boolean deleted;

    public String getId() {
        return id;
    }

    /**
     * Only timestampUs is reformatted, as HH:mm:ss:SSS; priority and the other fields are appended
     * as stored.
     */
    @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RTCIceCandidate{");
    builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
    builder.append(", id=").append(id);
    builder.append(", type=").append(type);
    builder.append(", networkType=").append(networkType);
    builder.append(", transportId=").append(transportId);
    builder.append(", isRemote=").append(isRemote);
    builder.append(", ip=").append(ip);
    builder.append(", port=").append(port);
    builder.append(", protocol=").append(protocol);
    builder.append(", candidateType=").append(candidateType);
    builder.append(", priority=").append(priority);
    builder.append(", deleted=").append(deleted);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Every line ends in a newline; the first line joins ip and port with a colon.
   */
  @Override
    public String getSummary() {
    StringBuilder builder = new StringBuilder();
    builder.append("iceCandidate: ").append(ip).append(":").append(port).append("\n");
    builder.append("protocol: ").append(protocol).append("\n");
    builder.append("candidateType: ").append(candidateType).append("\n");
    // The networkType line is added only when isRemote is false. isRemote is unboxed here, so the
    // report has to supply it.
    if (!isRemote) {
      builder.append("networkType: ").append(networkType).append("\n");
    }
    return builder.toString();
  }
}
