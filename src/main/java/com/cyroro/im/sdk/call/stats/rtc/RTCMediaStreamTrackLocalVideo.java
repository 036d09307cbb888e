/*
 * Holds one stats entry for a local video track, filled by Gson from the JSON keys given by
 * @SerializedName. toString dumps every field, with the timestamp turned from microseconds into
 * HH:mm:ss:SSS. getSummary shows the track identifier, the frame size and the frames sent.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCMediaStreamTrackLocalVideo implements RTCBase {

  @SerializedName("timestampUs")
  private Long timestampUs;

  @SerializedName("type")
  private String type;

  @SerializedName("id")
  private String id;

  @SerializedName("trackIdentifier")
  private String trackIdentifier;

  @SerializedName("remoteSource")
  private Boolean remoteSource;

  @SerializedName("ended")
  private Boolean ended;

  @SerializedName("detached")
  private Boolean detached;

  @SerializedName("kind")
  private String kind;

  /**
   * Width and height are Integers and framesSent a Long, all appended as stored without scaling.
   */
  @SerializedName("frameWidth")
  private Integer frameWidth;

  @SerializedName("frameHeight")
  private Integer frameHeight;

  @SerializedName("framesSent")
  private Long framesSent;

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RTCMediaStreamTrackLocalVideo{");
    builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
    builder.append(", id=").append(id);
    builder.append(", type=").append(type);
    builder.append(", trackIdentifier=").append(trackIdentifier);
    builder.append(", remoteSource=").append(remoteSource);
    builder.append(", ended=").append(ended);
    builder.append(", detached=").append(detached);
    builder.append(", kind=").append(kind);
    builder.append(", frameWidth=").append(frameWidth);
    builder.append(", frameHeight=").append(frameHeight);
    builder.append(", framesSent=").append(framesSent);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Builds four newline-terminated lines: track identifier, width, height and frames sent. A
   * missing value prints as null, because StringBuilder.append writes null for a null object.
   */
  @Override
  public String getSummary() {
    StringBuilder builder = new StringBuilder();
    builder.append("trackIdentifier: ").append(trackIdentifier).append("\n");
    builder.append("frameWidth: ").append(frameWidth).append("\n");
    builder.append("frameHeight: ").append(frameHeight).append("\n");
    builder.append("framesSent: ").append(framesSent).append("\n");
    return builder.toString();
  }

}
