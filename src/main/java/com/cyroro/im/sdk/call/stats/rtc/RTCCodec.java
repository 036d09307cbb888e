/*
 * Holds one codec entry of a call's RTC stats. Gson fills its fields from the JSON keys named by
 * each @SerializedName. id and mimeType have getters, and toString renders every field with the
 * timestamp reformatted.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCCodec implements RTCBase {
  @SerializedName("timestampUs")
  private Long timestampUs;

  @SerializedName("id")
  private String id;

  @SerializedName("type")
  private String type;

  @SerializedName("payloadType")
  private Integer payloadType;

  @SerializedName("mimeType")
  private String mimeType;

  @SerializedName("clockRate")
  private Integer clockRate;


    public String getId() {
        return id;
    }

    /**
     * timestampUs is in microseconds. CallStatsUtil divides it by 1000 for Date and prints it as
     * HH:mm:ss:SSS in the default time zone.
     */
    @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RTCCodec{");
    builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
    builder.append(", id=").append(id);
    builder.append(", type=").append(type);
    builder.append(", payloadType=").append(payloadType);
    builder.append(", mimeType=").append(mimeType);
    builder.append(", clockRate=").append(clockRate);
    builder.append("}");
    return builder.toString();
  }

  @Override
  public String getSummary() {
    return null;
  }

    public String getMimeType() {
        return mimeType;
    }
}
