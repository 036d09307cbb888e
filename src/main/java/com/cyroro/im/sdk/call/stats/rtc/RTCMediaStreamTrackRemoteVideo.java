/*
 * Holds one remote video track's stats record, with fields filled from JSON keys named by the
 * @SerializedName annotations. It renders the record in two ways: toString dumps every field on
 * one line, and getSummary lists only the track identifier, frame size and frame counters, one per
 * line.
 */
package com.cyroro.im.sdk.call.stats.rtc;

import com.google.gson.annotations.SerializedName;
import com.cyroro.im.sdk.call.stats.CallStatsUtil;

public class RTCMediaStreamTrackRemoteVideo implements RTCBase {
    /**
     * Every field is a boxed type, so a key missing from the parsed JSON leaves the field null,
     * and StringBuilder.append then writes the text "null".
     */
    @SerializedName("timestampUs")  private Long timestampUs;
    /**
     * Some Java names differ from their keys (statsType reads "type", statsId reads "id"); the
     * annotation, not the field name, decides which JSON key is read.
     */
    @SerializedName("type")         private String statsType;
    @SerializedName("id")           private String statsId;
    @SerializedName("trackIdentifier")  private String trackIdentifier;
    @SerializedName("remoteSource") private Boolean remoteSource;
    @SerializedName("ended")        private Boolean ended;
    @SerializedName("detached")     private Boolean detached;
    @SerializedName("kind")         private String kind;
    
    /**
     * These are the video-only fields, and they are the ones getSummary reports.
     */
    @SerializedName("frameWidth")   private Integer frameWidth;
    @SerializedName("frameHeight")  private Integer frameHeight;
    @SerializedName("framesReceived") private Long framesReceived;
    @SerializedName("framesDecoded") private Long framesDecoded;
    @SerializedName("framesDropped") private Long framesDropped;
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("RTCMediaStreamTrackRemoteVideo{");
        // The timestamp is the only field passed through CallStatsUtil.formatTimestamp; every
        // other field is appended as its raw toString text.
        sb.append("timestampUs=").append(CallStatsUtil.formatTimestamp(timestampUs));
        sb.append(", id=").append(statsId);
        sb.append(", type=").append(statsType);
        sb.append(", trackIdentifier=").append(trackIdentifier);
        sb.append(", remoteSource=").append(remoteSource);
        sb.append(", ended=").append(ended);
        sb.append(", detached=").append(detached);
        sb.append(", kind=").append(kind);

        sb.append(", frameWidth=").append(frameWidth);
        sb.append(", frameHeight=").append(frameHeight);
        sb.append(", framesReceived=").append(framesReceived);
        sb.append(", framesDecoded=").append(framesDecoded);
        sb.append(", framesDropped=").append(framesDropped);
        
        sb.append("}");

        return sb.toString();
    }
    
    @Override
    public String getSummary() {
        // Each line is "name: value" followed by a newline, so the result ends with a trailing
        // newline. Timestamp, id, type, kind and the three flags are left out.
        StringBuilder sb = new StringBuilder();
        
        sb.append("trackIdentifier: ").append(trackIdentifier).append("\n");
        sb.append("frameWidth: ").append(frameWidth).append("\n");
        sb.append("frameHeight: ").append(frameHeight).append("\n");
        sb.append("framesReceived: ").append(framesReceived).append("\n");
        sb.append("framesDecoded: ").append(framesDecoded).append("\n");
        sb.append("framesDropped: ").append(framesDropped).append("\n");

        return sb.toString();
    }
}
