/*
 * Holds one stats entry for a remote audio track, filled by Gson from the JSON keys given by
 * @SerializedName. Beyond the track fields it carries jitter-buffer delay, level, energy, sample
 * and concealment figures. toString dumps all of them with the timestamp reformatted, while
 * getSummary shows only the track identifier.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCMediaStreamTrackRemoteAudio implements RTCBase {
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
   * jitterBufferDelay is a Float, while the other measures below are Doubles or Longs. Each is
   * appended as stored.
   */
  @SerializedName("jitterBufferDelay")
  private Float jitterBufferDelay;

  @SerializedName("audioLevel")
  private Double audioLevel;

  @SerializedName("totalAudioEnergy")
  private Double totalAudioEnergy;

  @SerializedName("totalSamplesReceived")
  private Long totalSamplesReceived;

  @SerializedName("totalSamplesDuration")
  private Double totalSamplesDuration;

  /**
   * The two concealment counters are Longs read straight from the report and used only by
   * toString.
   */
  @SerializedName("concealedSamples")
  private Long concealedSamples;

  @SerializedName("concealmentEvents")
  private Long concealmentEvents;

  /**
   * The timestamp is the only field converted: microseconds are divided by 1000 and printed as
   * HH:mm:ss:SSS in the default time zone.
   */
  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder("RTCMediaStreamTrackRemoteAudio{");
    builder.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
    builder.append(", id=").append(id);
    builder.append(", type=").append(type);
    builder.append(", trackIdentifier=").append(trackIdentifier);
    builder.append(", remoteSource=").append(remoteSource);
    builder.append(", ended=").append(ended);
    builder.append(", detached=").append(detached);
    builder.append(", kind=").append(kind);
    builder.append(", jitterBufferDelay=").append(jitterBufferDelay);
    builder.append(", audioLevel=").append(audioLevel);
    builder.append(", totalAudioEnergy=").append(totalAudioEnergy);
    builder.append(", totalSamplesReceived=").append(totalSamplesReceived);
    builder.append(", totalSamplesDuration=").append(totalSamplesDuration);
    builder.append(", concealedSamples=").append(concealedSamples);
    builder.append(", concealmentEvents=").append(concealmentEvents);
    builder.append("}");
    return builder.toString();
  }

  /**
   * Like the local audio summary, this is a single trackIdentifier line, so jitter, sample and
   * concealment figures reach only toString output.
   */
  @Override
  public String getSummary() {
    StringBuilder builder = new StringBuilder();
    builder.append("trackIdentifier: ").append(trackIdentifier).append("\n");
    return builder.toString();
  }

}
