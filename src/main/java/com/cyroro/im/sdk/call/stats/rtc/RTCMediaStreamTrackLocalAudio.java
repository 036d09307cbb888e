/*
 * Holds one stats entry for a local audio track, filled by Gson from the JSON keys given by
 * @SerializedName. toString dumps every field, with the timestamp turned from microseconds into
 * HH:mm:ss:SSS. getSummary shows only the track identifier.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCMediaStreamTrackLocalAudio implements RTCBase {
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
   * The three audio measures are Doubles kept as read; none of them is used by getSummary.
   */
  @SerializedName("audioLevel")
  private Double audioLevel;

  @SerializedName("totalAudioEnergy")
  private Double totalAudioEnergy;

  @SerializedName("totalSamplesDuration")
  private Double totalSamplesDuration;

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RTCMediaStreamTrackLocalAudio{");
    builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
    builder.append(", id=").append(id);
    builder.append(", type=").append(type);
    builder.append(", trackIdentifier=").append(trackIdentifier);
    builder.append(", remoteSource=").append(remoteSource);
    builder.append(", ended=").append(ended);
    builder.append(", detached=").append(detached);
    builder.append(", kind=").append(kind);
    builder.append(", audioLevel=").append(audioLevel);
    builder.append(", totalAudioEnergy=").append(totalAudioEnergy);
    builder.append(", totalSamplesDuration=").append(totalSamplesDuration);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Produces a single newline-terminated line, so level and energy figures appear only in toString
   * output.
   */
  @Override
  public String getSummary() {
    StringBuilder builder = new StringBuilder();
    builder.append("trackIdentifier: ").append(trackIdentifier).append("\n");
    return builder.toString();
  }
}
